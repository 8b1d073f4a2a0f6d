/*
 * Stand-in for ML Kit's Text: blocks of lines built from tesseract's TSV rows (level 2 block,
 * 4 line with its box, 5 word with its confidence 0-100).
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups tesseract TSV rows into blocks keyed by page and block number, unlike ML Kit, whose Text
 * comes from its own recognizer. A word row counts only after its line row and when not blank, so
 * lines without words are dropped; confidence averages the words' 0-100 scores divided by 100.
 */
public class Text {
    private final List<TextBlock> blocks = new ArrayList<>();

    public Text(String tsv) {
        Map<String, TextBlock> byBlock = new LinkedHashMap<>();
        Map<String, Line> byLine = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(c[0]);
            String block = c[1] + "/" + c[2];
            String line = block + "/" + c[3] + "/" + c[4];
            if (level == 4) {
                int left = Integer.parseInt(c[6]);
                int top = Integer.parseInt(c[7]);
                byLine.put(line, new Line(block, new Rect(left, top,
                        left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9]))));
            } else if (level == 5 && byLine.containsKey(line) && !c[11].trim().isEmpty()) {
                byLine.get(line).add(c[11].trim(), Float.parseFloat(c[10]));
            }
        }
        for (Line l : byLine.values()) {
            if (l.words.length() == 0) {
                continue;
            }
            TextBlock b = byBlock.get(l.block);
            if (b == null) {
                b = new TextBlock();
                byBlock.put(l.block, b);
                blocks.add(b);
            }
            b.lines.add(l);
        }
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String block;
        private final Rect box;
        private final StringBuilder words = new StringBuilder();
        private float confSum;
        private int count;

        Line(String block, Rect box) {
            this.block = block;
            this.box = box;
        }

        void add(String word, float conf) {
            if (count > 0) {
                words.append(' ');
            }
            words.append(word);
            confSum += conf;
            count++;
        }

        public String getText() {
            return words.toString();
        }

        public Rect getBoundingBox() {
            return box;
        }

        /** Mean word confidence, 0 to 1. */
        public float getConfidence() {
            return confSum / count / 100f;
        }
    }
}

/*
 * Stand-in for ML Kit's TextRecognizer: process runs Debian's tesseract on the image file in a
 * background thread and settles the task with the Text read from its TSV output.
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import s5.k_2;

/**
 * Each process call starts a thread running the tesseract command, failing the task on a nonzero
 * exit. Close only makes later calls fail at once.
 */
public class TextRecognizer {
    private volatile boolean closed;

    public s5.j process(InputImage image) {
        k_2 source = new k_2();
        if (closed) {
            source.a(new IllegalStateException("Recognizer closed"));
            return source.a;
        }
        new Thread(() -> {
            try {
                source.b(new Text(tesseract(image.file.getPath())));
            } catch (Exception e) {
                source.a(e);
            }
        }, "tesseract").start();
        return source.a;
    }

    private static String tesseract(String path) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", path, "-", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        int code = process.waitFor();
        if (code != 0) {
            throw new IOException("tesseract exited with " + code);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    public void close() {
        closed = true;
    }
}

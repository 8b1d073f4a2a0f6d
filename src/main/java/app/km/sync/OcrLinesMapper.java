/*
 * Takes the recognized Text, flattens the lines of every block into maps with keys "texto", "alto"
 * and "confianza", and passes the list to result.success. The recognizer is closed only after the result
 * has been delivered.
 */
package app.km.sync;

import android.graphics.Rect;

import results.ResultCallback;

import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import collections.MapBuilder;

/**
 * Convierte el texto reconocido en una lista de líneas (texto, alto relativo
 * a la imagen y confianza), la entrega al resultado y cierra el reconocedor.
 */
public final class OcrLinesMapper implements Function1 {
    public final ResultCallback result;
    public final TextRecognizer textRecognizer;
    /**
     * Image height in pixels, at least 1, supplied by OcrImageHandler so that "alto" is a fraction
     * of the image height.
     */
    public final double scale;

    public OcrLinesMapper(ResultCallback result, TextRecognizer textRecognizer, double scale) {
        this.result = result;
        this.textRecognizer = textRecognizer;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o) {
        Text text = (Text) o;
        Iterable textBlocks = text.getTextBlocks();
        textBlocks.getClass();
        ArrayList destination = new ArrayList();
        for (Object block : textBlocks) {
            List<Text.Line> lines = ((Text.TextBlock) block).getLines();
            lines.getClass();
            kotlin.collections.CollectionsKt.addAll(destination, lines);
        }
        ArrayList arrayList = new ArrayList(collections.CollectionUtils.sizeOrDefault(destination));
        Iterator it = destination.iterator();
        while (it.hasNext()) {
            Text.Line line = (Text.Line) it.next();
            String texto = line.getText();
            Rect bounds = line.getBoundingBox();
            Double dVal = Double.valueOf((bounds != null ? bounds.height() : 0) / scale);
            arrayList.add(MapBuilder.mapOf(new Pair[]{new Pair("texto", texto), new Pair("alto", dVal), new Pair("confianza", Double.valueOf(line.getConfidence()))}));
        }
        result.success(arrayList);
        // Closed after the result is sent, so the recognizer created for this call is released
        // here.
        textRecognizer.close();
        return kotlin.Unit.INSTANCE;
    }
}

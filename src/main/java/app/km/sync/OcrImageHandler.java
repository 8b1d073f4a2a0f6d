/*
 * Handles a call named "leer": it loads the image file named by the "ruta" argument, runs ML Kit
 * Latin text recognition on it, and has OcrLinesMapper deliver the lines. A second listener built
 * from result and the recognizer is attached as well.
 */
package app.km.sync;

import android.content.Context;
import android.net.Uri;

import results.ResultCallback;

import handlers.MethodCallHandler;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.File;

import s5.q_2;

/** Método "leer": reconoce el texto de la imagen en "ruta". */
public final class OcrImageHandler implements MethodCallHandler {
    public final Context context;

    public OcrImageHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMethodCall(app.platform.TaggedHolder call, ResultCallback result) {
        call.getClass();
        final String rutaImagen = (String) call.getValue("ruta");
        // Any other call name, or a missing or empty path, answers through result.notImplemented() without
        // loading anything.
        if (!((String) call.first).equals("leer") || rutaImagen == null || rutaImagen.length() == 0) {
            result.notImplemented();
            return;
        }
        InputImage image;
        try {
            // A missing or unreadable file ends here with a null result, before any recognizer is
            // created.
            image = InputImage.fromFilePath(this.context, Uri.fromFile(new File(rutaImagen)));
        } catch (Exception e) {
            result.success(null);
            return;
        }
        image.getClass();
        int height = image.getHeight();
        // A height below 1 is clamped to 1, so the later division by scale never divides by zero.
        double scale = height < 1 ? 1 : height;
        // A new recognizer is made for each call, and OcrLinesMapper closes it.
        TextRecognizer textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        textRecognizer.getClass();
        s5.j lineas = textRecognizer.process(image);
        OcrLinesMapper ocrLinesMapper = new OcrLinesMapper(result, textRecognizer, scale);
        q_2 task = (q_2) lineas;
        task.d(s5.l_2.a, new androidx.car.app.media.b_2(15, ocrLinesMapper));
        task.l(new camera.session.SwitchingDelegate(9, result, textRecognizer));
    }
}

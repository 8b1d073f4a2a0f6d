/*
 * Drives the odometer OCR channel of the app's Flutter engine from a Robolectric test. It renders
 * two lines of bold black text into a PNG and sends the file path as the "ruta" argument of
 * "leer". It then checks that the answer is a list with one map per line, holding "texto", "alto"
 * and "confianza". Every call goes through call(), which pumps the main looper until the future
 * completes, because answers are posted back to the main thread. The error test checks that an
 * empty or absent path and an unknown method reject with UnsupportedOperationException, while a
 * missing or unrecognizable image answers null.
 */
package app.km.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlemex.easypay_fl.MainActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "easypay/odometro" channel's "leer" job: OCR of an odometer photo. */
@RunWith(RobolectricTestRunner.class)
public class OcrJobTest {
    private static final String[] LINES = {"ODO 123456", "TRIP 42"};
    private MainActivity activity;

    @Before
    public void start() {
        // Headless AWT lets BufferedImage and Graphics2D draw without a display, so it is set
        // before any image is built.
        System.setProperty("java.awt.headless", "true");
        // setup() takes the activity through create, start and resume, so flutterEngine exists
        // before the first call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void leerAnswersTheLinesWithHeightAndConfidence() throws Exception {
        // Baselines at 140 and 300 with an 80-point font keep each line inside its own half of the
        // 400 rows (0–199 and 200–399), which the inkHeight bands below rely on.
        int w = 900, h = 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 80));
        g.drawString(LINES[0], 60, 140);
        g.drawString(LINES[1], 60, 300);
        g.dispose();
        File png = File.createTempFile("odo", ".png");
        png.deleteOnExit();
        ImageIO.write(img, "png", png);

        // The cast is unchecked: a null answer fails at size() with a NullPointerException rather
        // than at an assertion.
        List<?> lines = (List<?>) leer(png.getPath());
        assertEquals(LINES.length, lines.size());
        for (int i = 0; i < LINES.length; i++) {
            Map<?, ?> line = (Map<?, ?>) lines.get(i);
            assertEquals(LINES[i], ((String) line.get("texto")).trim());
            double ink = inkHeight(img, i == 0 ? 0 : 200, i == 0 ? 200 : h);
            // "alto" is compared as a fraction of image height. For example, 60 rows of ink give
            // 60/400 = 0.15, and the tolerance 6/400 = 0.015 allows about six pixels between the
            // OCR box and the measured ink.
            assertEquals(ink / h, (Double) line.get("alto"), 6.0 / h);
            double conf = (Double) line.get("confianza");
            // A confidence on a 0–100 scale, or one of exactly zero, fails here.
            assertTrue("confianza " + conf, conf > 0 && conf <= 1);
        }
    }

    @Test
    public void leerErrorPaths() throws Exception {
        // An empty path and a map without "ruta" must both reject the same way an unknown method
        // does.
        notImplemented(call("leer", Collections.singletonMap("ruta", "")));
        notImplemented(call("leer", new HashMap<String, Object>()));
        File png = File.createTempFile("odo", ".png");
        png.deleteOnExit();
        // The temp file exists, so the rejection can only come from the method name "escribir".
        notImplemented(call("escribir", Collections.singletonMap("ruta", png.getPath())));
        // A path to no file answers null rather than failing the future.
        assertNull(leer(png.getPath() + ".missing"));
        // Only the PNG header: the size is readable, but tesseract can't recognize it.
        byte[] ihdr = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
                0, 0, 0, 100, 0, 0, 0, 50, 8, 0, 0, 0, 0, (byte) 0x8f, 0x5e, 0x21, 0x62};
        Files.write(png.toPath(), ihdr);
        assertNull(leer(png.getPath()));
    }

    private Object leer(String ruta) {
        // join() turns a failed future into a CompletionException, so this helper is only used
        // where an answer is expected.
        return call("leer", Collections.singletonMap("ruta", ruta)).join();
    }

    private CompletableFuture<Object> call(String method, Object args) {
        CompletableFuture<Object> f = activity.flutterEngine.c.b0.invokeMethod("easypay/odometro", method, args);
        // Polls for up to 20 s. Each round runs the queued main-looper tasks and then sleeps 20 ms
        // so the background OCR work can progress.
        for (long end = System.currentTimeMillis() + 20_000; !f.isDone() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A timeout fails with "no answer" instead of handing back an unfinished future that
        // join() would block on.
        assertTrue("no answer", f.isDone());
        return f;
    }

    private static void notImplemented(CompletableFuture<Object> f) {
        try {
            f.join();
            fail("answered");
        } catch (CompletionException e) {
            // A normal answer or any other kind of failure fails the test.
            assertTrue(e.getCause() instanceof UnsupportedOperationException);
        }
    }

    /** Height of the dark pixels between rows from and to. */
    private static double inkHeight(BufferedImage img, int from, int to) {
        // When the band has no dark pixel, top and bottom both stay -1, and the result is -1 -
        // (-1) + 1 = 1.
        int top = -1, bottom = -1;
        for (int y = from; y < to; y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // The low byte is the blue channel; on black text over white, values below 128
                // count as ink. The first dark pixel marks its row, and the break skips the rest
                // of that row.
                if ((img.getRGB(x, y) & 0xff) < 128) {
                    if (top < 0) {
                        top = y;
                    }
                    bottom = y;
                    break;
                }
            }
        }
        // The count is inclusive: ink in rows 80 to 139 gives 139 - 80 + 1 = 60.
        return bottom - top + 1;
    }
}

package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.car.app.HeadUnit;
import androidx.car.app.model.Action;
import androidx.car.app.model.Item;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;

import com.fenlemex.easypay_fl.MainActivity;
import com.fenlemex.easypay_fl.auto.EasyPayCarAppService;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: starts the phone activity and the car app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompletableFuture<Object> estado = activity.flutterEngine.c.b0.invokeMethod("easypay/km", "estado", null);
        // Runs the work posted to the main looper before the future is joined.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("easypay/km estado -> " + estado.join());

        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        HeadUnit car = new HeadUnit();
        // bind returns false when the service's host validator refuses the host package. The
        // result is not checked, but template then stays null and the assertion fails.
        car.bind(Robolectric.buildService(EasyPayCarAppService.class).create().get(), app,
                "com.google.android.projection.gearhead");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("car: " + describe(car.template));
        assertNotNull(car.template);
    }

    static String describe(Template template) {
        StringBuilder out = new StringBuilder(template.getClass().getSimpleName());
        // One line per action, by title, or by type when it has no title. Only Row items are
        // listed; other items are skipped.
        for (Action action : template.actions()) {
            out.append("\n  action: ").append(action.title != null ? action.title : action.type);
        }
        for (Item item : template.items()) {
            if (item instanceof Row) {
                Row row = (Row) item;
                out.append("\n  row: ").append(row.title).append(' ').append(row.texts);
            }
        }
        return out.toString();
    }
}

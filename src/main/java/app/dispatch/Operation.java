/*
 * Operation bundle. Kind 4: the cached credits snapshot (flutter.ep_creditos_cache) for a context,
 * or null. Kind 16: registers an OdometerRepository's car-hardware listeners (model, mileage);
 * without the mileage permission the reading becomes SIN_PERMISO. Kind 17: runs an upload task on
 * the repositories' executor.
 */
package app.dispatch;

import android.content.Context;

import androidx.car.app.hardware.ProjectedCarHardwareManager;

import app.carinfo.ProjectedInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.CreditsLoader;
import app.torneno.CarInfoListener;
import app.torneno.DelegatingRunnable;
import app.torneno.OdometerStatus;
import app.torneno.OdometerReading;
import app.torneno.OdometerRepository;

import java.util.concurrent.Executor;

public final class Operation {
    public final int kind;

    public Operation(int kind) {
        this.kind = kind;
    }

    /**
     * The argument's type follows the kind: a Context for 4, an OdometerRepository for 16, and a
     * Function0 for any other kind. A mismatch throws ClassCastException. Kind 4 returns the
     * parsed snapshot, and every other kind returns Unit.INSTANCE.
     */
    public final Object apply(Object arg) {
        switch (kind) {
            case 4: {
                Context context = (Context) arg;
                // Reads the shared-preferences file of Flutter's shared_preferences plugin, which
                // stores its keys with the flutter. prefix. A missing key passes null to
                // parseCredits.
                return CreditsLoader.parseCredits(context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                        .getString("flutter.ep_creditos_cache", null));
            }
            case 16: {
                OdometerRepository repository = (OdometerRepository) arg;
                // The static instance is set before the listening check, so every call makes this
                // repository the current one, even when it is already listening.
                OdometerRepository.instance = repository;
                // Already listening: nothing to do.
                if (repository.hardwareListener != null) break;
                ProjectedInfo info = repository.carContext
                        .getCarService(ProjectedCarHardwareManager.class).getCarInfo();
                Executor main = repository.carContext.getMainExecutor();
                // The model is fetched once, and the mileage listener stays registered. Both
                // callbacks run on the car context's main executor.
                info.fetchModel(main, new CarInfoListener(repository, 0));
                CarInfoListener mileage = new CarInfoListener(repository, 1);
                try {
                    // hardwareListener is set only after addMileageListener returns. A denied
                    // permission leaves it null, so a later call can register again, as
                    // ClickAction does once the permission is granted.
                    info.addMileageListener(main, mileage);
                    repository.hardwareListener = mileage;
                } catch (SecurityException denied) {
                    // Publishes the denial with no km value and keeps whatever model name the
                    // repository already holds.
                    repository.publishReading(new OdometerReading(OdometerStatus.SIN_PERMISO, (Long) null, repository.modelName));
                }
                break;
            }
            default:
                // Only queues the task. apply returns at once, and the task runs later on
                // OdometerRepository's shared executor.
                OdometerRepository.executor.execute(new DelegatingRunnable((Function0) arg, 2));
        }
        return Unit.INSTANCE;
    }
}

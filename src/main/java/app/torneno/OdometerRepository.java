/*
 * Holds the latest OdometerReading and car model name, and fans each new reading out to the screen
 * listener and the upload queue. CarInfoListener calls publishReading from hardware callbacks, and
 * a screen sets listener while it is visible. Readings with DISPONIBLE status and a km are wrapped
 * in a kind-2 DeferredTask and passed to requestSender. The static executor, operations and
 * uploader are shared by every repository.
 */
package app.torneno;

import android.content.Context;

import androidx.car.app.CarContext;
import androidx.car.app.hardware.ProjectedCarHardwareManager;

import app.carinfo.ProjectedInfo;
import app.dispatch.Operation;
import app.dispatch.Reaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Guarda la última lectura del odómetro y el modelo del auto, avisa al listener y manda cada lectura con km. */
public final class OdometerRepository {
  public static volatile OdometerRepository instance;
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();
  public static final Operation registerListeners = new Operation(16);
  public static final OdometerUploader uploader = new OdometerUploader();
  /** Encola el envío de una lectura. */
  public static final Operation requestSender = new Operation(17);
  public volatile Reaction listener;
  /** Listener registrado en CarInfo, para quitarlo después. */
  public CarInfoListener hardwareListener;
  public final CarContext carContext;
  public volatile OdometerReading reading;
  public String modelName;

  public OdometerRepository(CarContext carContext) {
    carContext.getClass();
    this.carContext = carContext;
    // Starts as ESPERANDO with no km. The flag 6 has the 4 bit set, so the model becomes ""
    // instead of the null passed.
    this.reading = new OdometerReading(OdometerStatus.ESPERANDO, (String) null, 6);
    this.modelName = "";
  }

  public final void unregisterHardwareListener() {
    CarInfoListener registered = this.hardwareListener;
    if (registered == null) {
      return;
    }
    try {
      ProjectedInfo info = this.carContext.getCarService(ProjectedCarHardwareManager.class).getCarInfo();
      info.dispatcher.removeListener(registered);
    } catch (Throwable ignored) {
      // Si no se puede quitar, se ignora.
    }
    // Cleared even when removal failed, so a second call returns at once.
    this.hardwareListener = null;
  }

  public final void publishReading(OdometerReading reading) {
    reading.getClass();
    // Compared before assigning, so the listener fires only when state, km or model differs. For
    // example, the same km arriving twice notifies once.
    boolean unchanged = reading.equals(this.reading);
    this.reading = reading;
    if (!unchanged) {
      Reaction listener = this.listener;
      if (listener != null) {
        listener.apply(reading);
      }
    }
    Long odometerKm = reading.odometerKm;
    OdometerStatus status = reading.state;
    // The upload is queued for every available reading, even an unchanged one. OdometerUploader's
    // own km, vehicle and 30-minute check drops the repeats.
    if (status == OdometerStatus.DISPONIBLE && odometerKm != null) {
      Context context = this.carContext.getApplicationContext();
      requestSender.apply(new DeferredTask(this, context, odometerKm, reading));
    }
  }
}

/*
 * A single Function0 type in which kind picks one of several deferred jobs, each reading its
 * inputs from target, argument and value. Kinds 0, 1 and 3 copy results into CreditsScreen,
 * KmScreen or StationDetailScreen and call their e(). Kind 2, built by the OdometerRepository
 * constructor, uploads one reading through OdometerRepository.uploader. Any other kind resolves an
 * operating mode from a ConfigHolder through a ModeResolver. Callers must pass the types each kind
 * casts to, or check throws ClassCastException.
 */
package app.torneno;

import android.content.Context;
import android.util.Log;

import app.config.FeatureState;
import app.config.OperatingMode;
import kotlin.Pair;
import kotlin.Unit;
import checks.Failures;
import kotlin.jvm.functions.Function0;
import app.helpers.ConfigHolder;
import app.helpers.ResolveArgs;
import kotlin.jvm.internal.Ref;
import app.modes.ModeResolver;

import java.util.List;
import java.util.Map;

/** Tarea diferida; [kind] elige qué hace con [target], [argument] y [value]. */
public final class DeferredTask implements Function0 {
  public final int kind;
  public final Object target;
  public final Object argument;
  public final Object value;

  public DeferredTask(Object target, Object argument, Object value, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.value = value;
  }

  /**
   * The repository argument is not stored. OdometerRepository.publishReading passes the reading's
   * km as the Long, and it reaches the uploader in its km position.
   */
  public DeferredTask(OdometerRepository repository, Context context, Long vehicleId, OdometerReading reading) {
    this.kind = 2;
    this.target = context;
    this.argument = vehicleId;
    this.value = reading;
  }

  @Override
  public final Object invoke() {
    switch(this.kind) {
      case 0: {
        CreditsScreen screen = (CreditsScreen) this.target;
        Ref.ObjectRef snapshotRef = (Ref.ObjectRef) this.argument;
        Ref.BooleanRef noSession = (Ref.BooleanRef) this.value;
        // Clears started so that f() leaves its loading branch. A null snapshot keeps
        // the previous one rather than wiping it.
        screen.started = false;
        CreditsSnapshot v = (CreditsSnapshot) snapshotRef.element;
        if (v != null) {
          screen.snapshot = v;
        }
        screen.noSession = noSession.element;
        screen.e();
      } break;
      case 1: {
        KmScreen screen = (KmScreen) this.target;
        Pair lectura = (Pair) this.argument;
        VehicleStats gas = (VehicleStats) this.value;
        screen.lastReading = lectura;
        screen.fuelStats = gas;
        screen.e();
      } break;
      case 2: {
        Context context = (Context) this.target;
        Long vehicleId = (Long) this.argument;
        OdometerReading reading = (OdometerReading) this.value;
        try {
          // Envía la lectura; cualquier falla se ignora.
          OdometerUploader logKm = OdometerRepository.uploader;
          context.getClass();
          // reading.model becomes the JSON model field. The uploader reads the vehicle id from
          // preferences, not from this task.
          logKm.invoke(context, vehicleId, reading.model);
        } catch (Throwable ignored) {}
        return Unit.INSTANCE;
      }
      case 3: {
        StationDetailScreen screen = (StationDetailScreen) this.target;
        Ref.ObjectRef vehiclesRef = (Ref.ObjectRef) this.argument;
        Ref.ObjectRef messageRef = (Ref.ObjectRef) this.value;
        screen.data = (List) vehiclesRef.element;
        screen.resultado = (Integer) messageRef.element;
        screen.e();
      } break;
      default: {
        ConfigHolder holder = (ConfigHolder) this.target;
        ModeResolver mspot = (ModeResolver) this.argument;
        ResolveArgs resolution = (ResolveArgs) this.value;
        // A mode is taken from holder.active only while holder.enabled is on. Otherwise code falls
        // back to 0.
        OperatingMode mode = ((FeatureState) holder.enabled.getValue()).isOn()
            ? (OperatingMode) holder.active.getValue() : null;
        int code;
        if (mode != null) {
          // Codes 0 and 1 stay as they are, and any other code is also passed to resolve
          // unchanged.
          code = mode.code;
          if (code == 1) {
            code = 1;
          } else if (code != 0) {
            if (code == 0 || code == 1) {
              Log.e("CXCP", "Custom operating mode " + code + " conflicts with standard modes");
              Failures.illegalState("kotlin.Unit");
              return null;
            }
          } else {
            code = 0;
          }
        } else {
          code = 0;
        }
        Map dmodes = (Map) holder.modes.getValue();
        Map dextras = (Map) holder.extras.getValue();
        // The third argument here is always false and the fifth is always null.
        return mspot.resolve(code, mode, false, resolution, null, dmodes, dextras);
      }
    }
    return Unit.INSTANCE;
  }
}

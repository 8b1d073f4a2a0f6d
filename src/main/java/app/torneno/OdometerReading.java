/*
 * Immutable value carried from the car listeners through OdometerRepository to the screen. Its
 * equality decides whether the repository notifies its listener.
 */
package app.torneno;

import app.helpers.StringBuilders;
import java.util.Objects;

/** Lectura del odómetro: estado, km y modelo del auto. */
public final class OdometerReading {
  public final OdometerStatus state;
  public final Long odometerKm;
  public final String model;

  /**
   * state and model must be non-null. km may be null when the car has not given it.
   */
  public OdometerReading(OdometerStatus state, Long odometerKm, String model) {
    state.getClass();
    model.getClass();
    this.state = state;
    this.odometerKm = odometerKm;
    this.model = model;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OdometerReading)) return false;
    OdometerReading o = (OdometerReading) other;
    if (state != o.state) return false;
    if (!Objects.equals(odometerKm, o.odometerKm)) return false;
    if (!Objects.equals(model, o.model)) return false;
    return true;
  }

  public int hashCode() {
    int val = state.hashCode();
    val = val * 31;
    val += odometerKm == null ? 0 : odometerKm.hashCode();
    val = val * 31;
    // model is hashed without a null check, relying on the constructor's non-null rule.
    return val + model.hashCode();
  }

  public String toString() {
    StringBuilder _tmp = new StringBuilder("LecturaOdometro(estado=").append(state).append(", km=").append(odometerKm).append(", modelo=");
    return StringBuilders.append(_tmp, model, ")");
  }

  // Sin km; con el bit 4 de default0 el modelo queda vacío.
  public OdometerReading(OdometerStatus state, String model, int default0) {
    this(state, (Long) null, (default0 & 4) != 0 ? "" : model);
  }
}

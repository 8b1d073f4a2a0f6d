/*
 * Immutable record of one km segment queued for a vehicle, with value equality over all five
 * fields.
 */
package app.km.sync;

import java.util.Objects;

/**
 * Tramo de km de un vehículo; [idem] lo identifica en la cola y en el envío
 * al central.
 */
public final class KmSegment {
    public final long vehiculoId;
    public final String idem;
    public final double km;
    public final long desde;
    public final long hasta;

    public KmSegment(long vehiculoId, String idem, double km, long desde, long hasta) {
        // Rejects a null idem with NullPointerException, so every segment that is loaded or sent
        // carries one.
        idem.getClass();
        this.vehiculoId = vehiculoId;
        this.idem = idem;
        this.km = km;
        this.desde = desde;
        this.hasta = hasta;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KmSegment)) {
            return false;
        }
        KmSegment o = (KmSegment) other;
        // Equality covers every field, but queue removal matches on idem alone. Two segments with
        // the same idem but different km are unequal here, yet they are removed together.
        return this.vehiculoId == o.vehiculoId && Objects.equals(this.idem, o.idem) && Double.compare(this.km, o.km) == 0 && this.desde == o.desde && this.hasta == o.hasta;
    }

    @Override
    public final int hashCode() {
        return (((((((Long.hashCode(this.vehiculoId) * 31) + this.idem.hashCode()) * 31) + Double.hashCode(this.km)) * 31) + Long.hashCode(this.desde)) * 31) + Long.hashCode(this.hasta);
    }

    @Override
    public final String toString() {
        return "TramoKm(vehiculoId=" + this.vehiculoId + ", idem=" + this.idem + ", km=" + this.km + ", desde=" + this.desde + ", hasta=" + this.hasta + ')';
    }
}

/*
 * Immutable GPS sample holding latitude, longitude, accuracy in meters and a millisecond
 * timestamp, with value equality over all four fields.
 */
package app.km.sync;

/** Punto de muestreo GPS. */
public final class GpsPoint {
    public final double lat;
    public final double lon;
    public final float precisionM;
    public final long tiempoMs;

    public GpsPoint(double lat, double lon, float precisionM, long tiempoMs) {
        this.lat = lat;
        this.lon = lon;
        this.precisionM = precisionM;
        this.tiempoMs = tiempoMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GpsPoint)) {
            return false;
        }
        GpsPoint o = (GpsPoint) other;
        // Double.compare and Float.compare make NaN equal to itself and keep 0.0 and -0.0 apart.
        // This matches hashCode, which hashes each field with its boxed type's hash.
        return Double.compare(this.lat, o.lat) == 0 && Double.compare(this.lon, o.lon) == 0 && Float.compare(this.precisionM, o.precisionM) == 0 && this.tiempoMs == o.tiempoMs;
    }

    @Override
    public final int hashCode() {
        return (((((Double.hashCode(this.lat) * 31) + Double.hashCode(this.lon)) * 31) + Float.hashCode(this.precisionM)) * 31) + Long.hashCode(this.tiempoMs);
    }

    @Override
    public final String toString() {
        return "PuntoGps(lat=" + this.lat + ", lon=" + this.lon + ", precisionM=" + this.precisionM + ", tiempoMs=" + this.tiempoMs + ')';
    }
}

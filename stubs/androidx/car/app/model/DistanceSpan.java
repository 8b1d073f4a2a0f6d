/* Stand-in for the Car App Library's DistanceSpan: a span the host replaces with a distance. */
package androidx.car.app.model;

public final class DistanceSpan {
    public final Distance distance;

    private DistanceSpan(Distance distance) {
        this.distance = distance;
    }

    public static DistanceSpan create(Distance distance) {
        return new DistanceSpan(distance);
    }
}

/* Stand-in for the Car App Library's PlaceMarker.Builder. */
package androidx.car.app.model;

public final class m0_2 {
    public CarColor a;
}

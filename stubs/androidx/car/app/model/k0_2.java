/* Stand-in for the Car App Library's Place.Builder. */
package androidx.car.app.model;

public final class k0_2 {
    public CarLocation a;
    public PlaceMarker b;
}

/* Stand-in for the Car App Library's Place, built by Place.Builder (model.k0_2). */
package androidx.car.app.model;

public final class Place {
    public final CarLocation location;
    public final PlaceMarker marker;

    public Place(k0_2 builder) {
        this.location = builder.a;
        this.marker = builder.b;
    }

    public PlaceMarker getMarker() {
        return marker;
    }
}

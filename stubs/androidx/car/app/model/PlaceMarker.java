/* Stand-in for the Car App Library's PlaceMarker, built by PlaceMarker.Builder (model.m0_2). */
package androidx.car.app.model;

public final class PlaceMarker {
    public final CarColor color;

    public PlaceMarker(m0_2 builder) {
        this.color = builder.a;
    }
}

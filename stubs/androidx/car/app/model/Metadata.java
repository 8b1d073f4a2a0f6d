/* Stand-in for the Car App Library's Metadata, built by Metadata.Builder (model.y_2). */
package androidx.car.app.model;

public final class Metadata {
    public final Place place;

    public Metadata(y_2 builder) {
        this.place = builder.a;
    }

    public Place getPlace() {
        return place;
    }
}

/* Stand-in for the Car App Library's Metadata.Builder. */
package androidx.car.app.model;

public final class y_2 {
    public Place a;
}

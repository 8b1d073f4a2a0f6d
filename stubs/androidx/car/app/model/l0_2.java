/* Stand-in for the Car App Library's PlaceListMapTemplate.Builder. */
package androidx.car.app.model;

public final class l0_2 {
    /** Current location shown. */
    public boolean a;
    public boolean b;
    public CarText c;
    public ItemList d;
    public Action e;
    public ActionStrip f;
    public OnContentRefreshDelegateImpl g;
}

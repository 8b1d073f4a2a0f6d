/* Stand-in for the Car App Library's OnScreenResultListener. */
package androidx.car.app;

public interface x_2 {
    void a(Object result);
}

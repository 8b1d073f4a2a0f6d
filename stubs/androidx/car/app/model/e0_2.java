/* Stand-in for the Car App Library's OnContentRefreshListener (the app's listener implements it
   together with the screen-result listener). */
package androidx.car.app.model;

public interface e0_2 {
}

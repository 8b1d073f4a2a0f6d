/* Stand-in for the Car App Library's ItemList.OnSelectedListener: gets the chosen row's index. */
package androidx.car.app.model;

public interface t_2 {
    void a(int index);
}

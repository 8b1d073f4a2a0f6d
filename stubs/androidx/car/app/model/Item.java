/* Stand-in for the Car App Library's Item: what an ItemList holds. */
package androidx.car.app.model;

public interface Item {
}

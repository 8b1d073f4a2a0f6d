/* Stand-in for the Car App Library's OnCarDataAvailableListener: gets a Model or a Mileage. */
package app.hardware;

public interface Callback {
    void accept(Object data);
}

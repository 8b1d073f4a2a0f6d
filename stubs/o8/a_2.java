/* Stand-in for a provider interface: get() supplies an instance. */
package o8;

public interface a_2 {
    Object get();
}

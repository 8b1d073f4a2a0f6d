/* Stand-in for javax.inject.Provider (app.inject.Provider): supplies a value. */
package app.inject;

public interface Provider {
    Object get();
}

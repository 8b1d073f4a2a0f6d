/*
 * Caches a Factory's result so get() calls it at most once. value starts at the UNSET sentinel;
 * get() reads the volatile value without locking and, only while it is still UNSET, takes the
 * instance lock, rechecks, calls the factory, stores the result and drops the factory.
 */
package app.di;

import app.inject.Provider;

public final class ScopedProvider implements Provider {
    // Marks that the value has not been created yet.
    public static final Object UNSET = new Object();

    public volatile Object value;
    public volatile Factory factory;

    public static Provider of(Factory factory) {
        if((Object) factory instanceof ScopedProvider)
            return factory;

        ScopedProvider provider = new ScopedProvider();
        provider.value = UNSET;
        provider.factory = factory;
        return provider;
    }

    @Override
    public final Object get() {
        Object localValue = value;
        if (localValue == UNSET) {
            synchronized (this) {
                localValue = value;
                if (localValue == UNSET) {
                    localValue = factory.get();
                    Object currentValue = this.value;
                    // A recursive get() made from inside factory.get() may already have stored a
                    // value; a different result fails here instead of silently replacing it.
                    if ((currentValue != UNSET) && (currentValue != localValue)) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning"
                                        + " different results: "
                                        + currentValue
                                        + " & "
                                        + localValue
                                        + ". This is likely due to a circular dependency.");
                    }

                    value = localValue;
                    // Nulling the factory releases it; value is no longer UNSET, so the factory is
                    // never read again.
                    factory = null;
                }
            }
        }
        return localValue;
    }
}

/*
 * Provider subtype that ScopedProvider.of takes as its source of values.
 */
package app.di;

import app.inject.Provider;

public interface Factory extends Provider {
}

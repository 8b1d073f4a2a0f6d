/* Stand-in for CameraX's provider factory: a holder set to the given value. */
package support;

import providers.ProviderHolder;

public final class Providers {
    public static ProviderHolder create(Object value) {
        ProviderHolder holder = new ProviderHolder();
        holder.value = value;
        return holder;
    }
}

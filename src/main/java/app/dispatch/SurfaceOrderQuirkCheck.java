/*
 * Records once, when constructed, whether the quirk registry holds a SurfaceOrderQuirk entry.
 */
package app.dispatch;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import quirks.QuirkRegistry;

public final class SurfaceOrderQuirkCheck {
    public final boolean surfaceOrderQuirkPresent = QuirkRegistry.INSTANCE.find(SurfaceOrderQuirk.class) != null;
}

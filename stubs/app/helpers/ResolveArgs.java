/* Stand-in for CameraX's mode-resolution arguments (app.helpers.ResolveArgs): passed through to ModeResolver. */
package app.helpers;

public final class ResolveArgs {
}

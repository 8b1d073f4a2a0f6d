/* Stand-in for Kotlin's Function0 as the app's tasks use it (also read as functions.CheckAction). */
package app.functions;

public interface CheckAction {
    Object check();
}

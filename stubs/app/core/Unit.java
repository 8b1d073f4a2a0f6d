/* Stand-in for Kotlin's Unit (also read as p8.n_2.a, core.Unit, base.UnitValue): hands on kotlin.Unit. */
package app.core;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

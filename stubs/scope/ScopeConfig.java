/* Stand-in for a scope configuration singleton. */
package scope;

public final class ScopeConfig {
    public static final ScopeConfig INSTANCE = new ScopeConfig();
}

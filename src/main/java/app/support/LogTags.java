/*
 * Prefixes a log message with a bracketed tag. A String argument is used as is; otherwise the
 * class name, or the named class for a Class object, is cut to its last dot segment, so an
 * instance of a.b.Foo turns "ready" into "[Foo] ready".
 */
package app.support;

public abstract class LogTags {
    public static final String withClassTag(String str, Object obj) {
        String simpleName;
        if (obj instanceof String) {
            simpleName = (String) obj;
        } else {
            simpleName = obj.getClass().getName();
            if (obj instanceof Class) {
                simpleName = ((Class) obj).getName();
            }
            String[] split = simpleName.split("\\.");
            simpleName = split.length != 0 ? split[split.length - 1] : "";
        }
        return "[" + simpleName + "] " + str;
    }
}

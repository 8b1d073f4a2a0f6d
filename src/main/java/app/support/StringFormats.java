/*
 * Builds messages from templates with "%s" placeholders without failing on bad arguments, and
 * tests strings for null or empty.
 */
package app.support;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.helpers.TextJoiner;

public abstract class StringFormats {
    public static String lenientFormat(String template, Object... args) {
        // Each argument is turned into text in place, overwriting the caller's array. A null
        // becomes "null". A toString that throws is logged as a warning and replaced by the class
        // name, "@", the hex identity hash and the exception's class name.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectId = TextJoiner.join(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    text = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = text;
        }
        // Sixteen characters per argument is only a starting capacity; the builder grows when the
        // texts are longer.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int argIndex = 0;
        int start = 0;
        // The loop stops when arguments run out, so surplus placeholders stay in the output as a
        // literal "%s".
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            argIndex++;
            start = placeholder + 2;
        }
        // For example "a=%s b=%s" with one argument 1 gives "a=1 b=%s", and "x=%s" with arguments
        // 1 and 2 gives "x=1 [2]".
        builder.append(template, start, template.length());
        // arguments without a placeholder are appended in brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static boolean isNullOrEmpty(String str) {
        if (str != null && !str.isEmpty()) {
            return false;
        }
        return true;
    }
}

/*
 * Runs a check supplied as a Kotlin function and returns its boolean result, logging the given
 * message under the "ReflectionGuard" tag when it is false. ClassNotFoundException and
 * NoSuchMethodException are logged with a prefix and give false; any other exception propagates to
 * the caller.
 */
package app.support;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public abstract class ReflectionChecks {
    public static final boolean checkReflection(String str, Function0 checkAction) {
        try {
            // declares the checked exceptions the reflective block may throw
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean booleanValue = ((Boolean) checkAction.invoke()).booleanValue();
            if (!booleanValue) {
                Log.e("ReflectionGuard", str);
            }
            return booleanValue;
        } catch (ClassNotFoundException unused) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(str));
        } catch (NoSuchMethodException unused2) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(str));
        }
        return false;
    }
}

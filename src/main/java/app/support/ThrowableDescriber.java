/*
 * Turns a throwable into a three-item list: its toString, its simple class name, and one string
 * joining its cause with the full stack trace.
 */
package app.support;

import android.util.Log;

import java.util.ArrayList;

public abstract class ThrowableDescriber {
    public static ArrayList<Object> describeThrowable(Throwable get) {
        ArrayList<Object> lst = new ArrayList<Object>(3);
        lst.add(get.toString());
        lst.add(get.getClass().getSimpleName());
        lst.add("Cause: " + get.getCause() + ", Stacktrace: " + Log.getStackTraceString(get));
        return lst;
    }
}

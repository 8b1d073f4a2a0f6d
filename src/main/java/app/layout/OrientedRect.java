/*
 * Picks an OrientedRect for an orientation code: 0 and 1 both build one from the session the same
 * way, and any other code is reported through Failures.illegalState.
 */
package app.layout;

import android.graphics.Rect;

import app.support.Session;

import checks.Failures;

public final class OrientedRect {
    public static OrientedRect create(Session session, int orientation) {
        if (orientation == 0) {

            return new OrientedRect(session);

        }
        if (orientation == 1) {
            return new OrientedRect(session);
        }

        Failures.illegalState("invalid orientation");
        return null;
    }

    public OrientedRect(Session session) {
        new Rect();
    }
}

/*
 * Immutable holder that pairs a raw credits list with the central's clock offset in seconds; the
 * list reference is stored as given.
 */
package app.torneno;

import java.util.ArrayList;

/** Lista de créditos junto al desfase del reloj de la central. */
public final class CreditsSnapshot {
    public final ArrayList credits;
    public final long clockOffset;

    public CreditsSnapshot(ArrayList credits, long clockOffset) {
        this.credits = credits;
        this.clockOffset = clockOffset;
    }
}

/*
 * Four odometer states. $ENTRIES wraps values() in an ArrayEntryList that is built once when the
 * class initializes.
 */
package app.torneno;

import enums.ArrayEntryList;
import enums.EntryList;

/** Estado del odómetro: pide permiso, espera, lo tiene o no informa. */
public enum OdometerStatus {
    ESPERANDO,
    DISPONIBLE,
    NO_INFORMA,
    SIN_PERMISO;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());

    OdometerStatus() {
    }
}

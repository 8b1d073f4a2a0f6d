/*
 * Immutable record of one credit tied to a vehicle or a card, holding its balance, unit, in-use
 * flag and the time-stepped list of codes. CreditsScreen reads it to pick the current code and the
 * time that code stops applying. Equality and hashing cover all ten fields, including the code
 * list in order.
 */
package app.torneno;

import java.util.ArrayList;

/** Un crédito del auto con su saldo y la lista de claves. La clave vigente es la de la posición
 *  ([ahora] - [desde]) / [paso] en [lista]. */
public final class VehicleCredit {
    public final String tipo;      // "VEHICULO" u otro (carnet)
    public final String clave;
    public final String producto;
    public final String empresa;
    public final double disponible;
    public final String unidad;
    public final boolean enUso;
    /**
     * CreditsScreen treats desde and paso as seconds. A paso of 0 or less makes the credit show as
     * expired.
     */
    public final long desde;
    public final long paso;
    public final ArrayList lista;  // las claves posibles, en orden

    public VehicleCredit(String tipo, String clave, String producto, String empresa,
                         double disponible, String unidad, boolean enUso, long desde,
                         long paso, ArrayList lista) {
        this.tipo = tipo; this.clave = clave; this.producto = producto; this.empresa = empresa;
        this.disponible = disponible; this.unidad = unidad; this.enUso = enUso; this.desde = desde;
        this.paso = paso; this.lista = lista;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VehicleCredit) {
                VehicleCredit other = (VehicleCredit) o;
                // disponible is compared with Double.compare, so NaN equals NaN and 0.0 differs
                // from -0.0. lista is compared element by element in order.
                if (tipo.equals(other.tipo) && clave.equals(other.clave) && producto.equals(other.producto)
                        && empresa.equals(other.empresa) && Double.compare(disponible, other.disponible) == 0
                        && unidad.equals(other.unidad) && enUso == other.enUso && desde == other.desde
                        && paso == other.paso && lista.equals(other.lista)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes fields in declaration order with the multiplier 31, and adds lista last without a
        // final multiply.
        int result = tipo.hashCode() * 31;
        result = (clave.hashCode() + result) * 31;
        result = (producto.hashCode() + result) * 31;
        result = (empresa.hashCode() + result) * 31;
        result = (Double.hashCode(disponible) + result) * 31;
        result = (unidad.hashCode() + result) * 31;
        result = (Boolean.hashCode(enUso) + result) * 31;
        result = (Long.hashCode(desde) + result) * 31;
        result = (Long.hashCode(paso) + result) * 31;
        return lista.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "CreditoAuto(tipo=" + tipo + ", clave=" + clave + ", producto=" + producto + ", empresa=" + empresa
                + ", disponible=" + disponible + ", unidad=" + unidad + ", enUso=" + enUso + ", desde=" + desde
                + ", paso=" + paso + ", lista=" + lista + ")";
    }
}

/*
 * Immutable value holder for one fuel of a car: name, family and litres are always set, while
 * vehicle count, loads per hour and price may be null when unknown. Equality, hashing and text
 * form all cover the same six fields, so two instances built from the same data compare equal and
 * can serve as map keys or be deduplicated in sets.
 */
package app.torneno;

import java.util.Objects;

/** Un combustible de un auto: nombre, familia, litros y, si se conocen, vehículos, cargas por hora y precio. */
public final class FuelAuto {
    public final String nombre;
    public final String familia;
    public final int litros;
    public final Integer vehiculos;
    public final Integer cargasHora;
    public final Double precio;

    public FuelAuto(String nombre, String familia, int litros, Integer vehiculos,
                    Integer cargasHora, Double precio) {
        this.nombre = nombre; this.familia = familia; this.litros = litros;
        this.vehiculos = vehiculos; this.cargasHora = cargasHora; this.precio = precio;
    }

    /**
     * Compares every field, and the three optional ones go through Objects.equals so that two
     * nulls count as equal. nombre and familia are dereferenced directly, so they must not be
     * null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FuelAuto) {
                FuelAuto other = (FuelAuto) o;
                if (nombre.equals(other.nombre) && familia.equals(other.familia) && litros == other.litros
                        && Objects.equals(vehiculos, other.vehiculos)
                        && Objects.equals(cargasHora, other.cargasHora)
                        && Objects.equals(precio, other.precio)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31 and adds 0 for a null optional
     * field, so the hash agrees with equals.
     */
    @Override
    public final int hashCode() {
        int result = nombre.hashCode() * 31;
        result = (familia.hashCode() + result) * 31;
        result = (Integer.hashCode(litros) + result) * 31;
        result = (result + (vehiculos == null ? 0 : vehiculos.hashCode())) * 31;
        result = (result + (cargasHora == null ? 0 : cargasHora.hashCode())) * 31;
        return result + (precio != null ? precio.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CombustibleAuto(nombre=" + nombre + ", familia=" + familia + ", litros=" + litros
                + ", vehiculos=" + vehiculos + ", cargasHora=" + cargasHora + ", precio=" + precio + ")";
    }
}

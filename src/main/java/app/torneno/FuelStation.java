/*
 * Immutable value for one fuel station as StationParser builds it: identity, address, distance,
 * update text, coordinates, phone, the EasyPay flag, currency and a list of FuelAuto entries.
 * Screens read the fields directly, using fuelsOfType to pick stocked fuels and hasCoordinates to
 * decide whether to offer a route. equals and hashCode cover every field, so two stations are
 * equal only if their fuel lists also match.
 */
package app.torneno;

import java.util.ArrayList;

public final class FuelStation {
	public final String idNode;
	public final String name;
	public final String address;
	public final double distanceKm;
	public final String updatedAt;
	public final double lat;
	public final double lon;
	public final String phone;
	public final boolean easyPay;
	/**
	 * Holds FuelAuto items. Because the list is raw, every reader casts each element.
	 */
	public final ArrayList fuels;
	public final String currency;
	public FuelStation(
        String idnode,
		String nombre,
		String direccion,
		double distancia,
		String actualizado,
		double lat_value,
		double lon_value,
		String telefono,
		boolean easypay,
		ArrayList combustibles,
		String moneda
    ) {
		idNode = idnode;
		name = nombre;
		address = direccion;
		distanceKm = distancia;
		updatedAt = actualizado;
		lat = lat_value;
		lon = lon_value;
		phone = telefono;
		easyPay = easypay;
		fuels = combustibles;
		currency = moneda;
	}
	// fuels with stock, optionally limited to one family
	public final ArrayList fuelsOfType(String str) {
		ArrayList r = new ArrayList<>();
		for(Object o : this.fuels) {
			FuelAuto c = (FuelAuto) o;
			// A null str keeps every stocked fuel. Otherwise the family must match exactly,
			// including case, so "Premium" does not match "premium".
			if(c.litros > 0) if(str == null || c.familia.equals(str)) r.add(o);
		}
		return r;
	}
	public final boolean hasCoordinates() {
		// The parser turns missing or NaN coordinates into 0.0, so only exactly (0.0, 0.0) counts
		// as no location. A station with just one zero coordinate still has coordinates.
		return !(lat == 0.0 && lon == 0.0);
	}
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof FuelStation)) {
                FuelStation e = (FuelStation) obj;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0. A null string field would throw NullPointerException; the parser prevents
                // this by defaulting strings to empty.
                return idNode.equals(e.idNode)
                    && name.equals(e.name)
                    && address.equals(e.address)
                    && Double.compare(distanceKm, e.distanceKm) == 0
                    && updatedAt.equals(e.updatedAt)
                    && Double.compare(lat, e.lat) == 0
                    && Double.compare(lon, e.lon) == 0
                    && phone.equals(e.phone)
                    && easyPay == e.easyPay
                    && fuels.equals(e.fuels)
                    && currency.equals(e.currency);
            }
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: the running value is multiplied by 31 before each
        // next field's hash is added, which keeps it consistent with equals.
        return currency.hashCode() + ((fuels.hashCode() + ((Boolean.hashCode(easyPay) + ((phone.hashCode() + ((Double.hashCode(lon) + ((Double.hashCode(lat) + ((updatedAt.hashCode() + ((Double.hashCode(distanceKm) + ((address.hashCode() + ((name.hashCode() + (idNode.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EstacionAuto(idnode=");
        sb.append(this.idNode).append(", nombre=").append(this.name).append(", direccion=");
        sb.append(this.address).append(", distanciaKm=").append(this.distanceKm);
        sb.append(", actualizado=").append(this.updatedAt).append(", lat=");
        sb.append(this.lat).append(", lon=").append(this.lon).append(", telefono=").append(this.phone);
        sb.append(", easypay=").append(this.easyPay).append(", combustibles=").append(this.fuels);
        sb.append(", moneda=").append(this.currency).append(')');

		return sb.toString();
	}
}

/*
 * Immutable value for one vehicle in the km vehicle picker: numeric id, plate, description and km
 * reading. equals, hashCode and toString cover all four fields. plate and description must be
 * non-null, or equals and hashCode throw NullPointerException.
 */
package app.torneno;

public final class AppVehicle {

    public final long id;

    public final String plate;

    public final String description;

    public final long km;

    public AppVehicle(
        long id,
        String pl,
        String des,
        long km_) {
            this.id = id;
            this.plate = pl;
            this.description = des;
            this.km = km_;
        }

    @Override
    public final boolean equals(Object obj) {
        boolean res = true;
        if (this != obj) {
            res = false;
            if ((obj instanceof AppVehicle)) {
                AppVehicle v = (AppVehicle) obj;

                if (this.id == v.id
                    && this.plate.equals(v.plate)
                    && this.description.equals(v.description)
                    && this.km == v.km) res = true;
                       }
            }
        return res;
    }

    @Override
    public final int hashCode() {
        // Same 31-based folding as the other value classes: id first, then plate, description and
        // km.
        return Long.hashCode(km) + (((description.hashCode() + ((plate.hashCode() + (Long.hashCode(id) * 31)) * 31)) * 31));
    }

    @Override
    public final String toString() {
        return "VehiculoApp(id=" + id + ", placa=" + plate + ", descripcion=" + description + ", km=" + km + ")";
    }
}

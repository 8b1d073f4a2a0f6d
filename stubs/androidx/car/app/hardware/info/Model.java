/* Stand-in for the Car App Library's Model: the car's maker, model name and year. */
package androidx.car.app.hardware.info;

import androidx.car.app.hardware.common.CarValue;

public final class Model {
    private final CarValue<String> manufacturer;
    private final CarValue<String> name;
    private final CarValue<Integer> year;

    public Model(CarValue<String> manufacturer, CarValue<String> name, CarValue<Integer> year) {
        this.manufacturer = manufacturer;
        this.name = name;
        this.year = year;
    }

    public CarValue<String> getManufacturer() {
        return manufacturer;
    }

    public CarValue<String> getName() {
        return name;
    }

    public CarValue<Integer> getYear() {
        return year;
    }
}

/*
 * Car hardware callback that turns Model and Mileage updates into OdometerReading values for
 * OdometerRepository. Kind 0 builds a space-separated model name from manufacturer, name and a
 * positive year, stores it in repository.modelName and republishes the current reading with it.
 * Other kinds map the odometer CarValue to a status and km and publish them with the last known
 * model name. Every update goes through publishReading, which handles listener notification and
 * queuing the upload.
 */
package app.torneno;

import androidx.car.app.hardware.common.CarValue;
import androidx.car.app.hardware.info.Mileage;
import androidx.car.app.hardware.info.Model;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import app.hardware.Callback;
import app.support.CarValues;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/** Recibe del auto el modelo (kind 0) o el odómetro (otro kind) y los publica en el repositorio. */
public final class CarInfoListener implements Callback {
  public final int kind;
  public final OdometerRepository owner;

  public CarInfoListener(OdometerRepository repository, int kind) {
    this.kind = kind;
    this.owner = repository;
  }

  @Override
  public final void accept(Object object) {
    switch(this.kind) {
      case 0: {
        OdometerRepository repository = this.owner;
        Model info = (Model) object;
        info.getClass();
        String[] parts = new String[3];
        CarValue<String> manufacturer = info.getManufacturer();
        manufacturer.getClass();
        String str = null;
        // Any status other than STATUS_SUCCESS leaves this part null.
        parts[0] = manufacturer.getStatus() == CarValue.STATUS_SUCCESS ? manufacturer.getValue() : null;
        CarValue<String> modelId = info.getName();
        modelId.getClass();
        parts[1] = modelId.getStatus() == CarValue.STATUS_SUCCESS ? modelId.getValue() : null;
        CarValue<Integer> year = info.getYear();
        year.getClass();
        Integer yearValue = year.getStatus() == CarValue.STATUS_SUCCESS ? year.getValue() : null;
        if (yearValue != null) {
          // A year of 0 or below counts as missing. For example, 2019 becomes "2019", but 0 leaves
          // the third part null.
          yearValue = yearValue > 0 ? yearValue : null;
          if (yearValue != null) {
            str = String.valueOf(yearValue.intValue());
          }
        }
        parts[2] = str;
        ArrayList rawValues = ArrayUtils.asList(parts);
        ArrayList<String> mutableList = new ArrayList<>(CollectionUtils.sizeOrDefault(rawValues));
        for (Object nName : rawValues) {
          CharSequence charSequence = ((String) nName).toString();
          charSequence = StringsKt.trim(charSequence);
          mutableList.add(charSequence.toString());
        }
        // Only non-empty strings go into the name, so a missing part adds no extra space.
        ArrayList<String> nonBlanks = new ArrayList<String>();
        for (String ttt : mutableList) {
          if ((ttt).length() > 0) {
            nonBlanks.add(ttt);
          }
        }
        // Parts are joined with single spaces. For example, Toyota, Corolla and 2019 give "Toyota
        // Corolla 2019".
        repository.modelName = ListUtils.joinToString(nonBlanks, " ", null, null, null, 62);
        OdometerReading current = repository.reading;
        String model = repository.modelName;
        current.state.getClass();
        String modelName = model;
        model.getClass();
        // Keeps the current state and km and replaces only the model, so a model update never
        // clears the odometer value.
        repository.publishReading(new OdometerReading(current.state, current.odometerKm, modelName));
        break;
      }
      default: {
        OdometerRepository repository = this.owner;
        Mileage info = (Mileage) object;
        info.getClass();
        CarValue<Float> odometer = info.getOdometerMeters();
        odometer.getClass();
        Long value = CarValues.value(odometer);
        // When there is a value the status is DISPONIBLE. Without one, status 0
        // (CarValue.STATUS_UNKNOWN) means still waiting, and any other status means the car does
        // not report it.
        OdometerStatus status = value != null
            ? OdometerStatus.DISPONIBLE
            : (odometer.getStatus() == CarValue.STATUS_UNKNOWN ? OdometerStatus.ESPERANDO : OdometerStatus.NO_INFORMA);
        repository.publishReading(new OdometerReading(status, value, repository.modelName));
        break;
      }
    }
  }
}

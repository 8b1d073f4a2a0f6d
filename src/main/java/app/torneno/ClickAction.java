/*
 * KmScreen buttons. Kind 0 opens the vehicle picker, loads its list on the km queue and, as the
 * picker's result listener, stores the chosen vehicle as km_vehiculo_id / km_vehiculo_placa
 * (nothing when the picker is left without a choice).
 * Kind 1 asks the car for the odometer permission and registers the listeners again once given.
 */
package app.torneno;

import android.content.Context;

import androidx.car.app.model.OnClickListener;

import app.dispatch.BoundTask;

import java.util.Collections;

public final class ClickAction implements OnClickListener, androidx.car.app.x_2 {
    public final KmScreen screen;
    public final int kind;

    public ClickAction(KmScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        switch (kind) {
            case 0 -> {
                StationDetailScreen picker = new StationDetailScreen(screen.W);
                screen.d().d(picker, this);
                KmScreen.requestQueue.submit(new BoundTask(3, screen.W.getApplicationContext(), picker));
            }
            default -> screen.W.requestPermissions(Collections.singletonList("com.google.android.gms.permission.CAR_MILEAGE"),
                    (granted, rejected) -> {
                        if (!granted.isEmpty()) OdometerRepository.registerListeners.apply(screen.repository);
                    });
        }
    }

    @Override
    public final void a(Object result) {
        if (result == null) return;
        AppVehicle vehicle = (AppVehicle) result;
        screen.W.getApplicationContext().getSharedPreferences("easypay_auto", Context.MODE_PRIVATE).edit()
                .putLong("km_vehiculo_id", vehicle.id).putString("km_vehiculo_placa", vehicle.plate).apply();
    }
}

/* Stand-in for the car's head unit (the Car App host), for tests: binds a CarAppService, checks it
   against the host validator, creates the session and its first screen, shows the top screen's
   template, clicks, and records the intents and toasts the app asks for. It is also the car's
   hardware: model, odometer and the mileage permission. */
package androidx.car.app;

import android.content.Context;
import android.content.Intent;

import androidx.car.app.hardware.common.CarValue;
import androidx.car.app.hardware.info.Mileage;
import androidx.car.app.hardware.info.Model;
import androidx.car.app.model.Action;
import androidx.car.app.model.Item;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.lifecycle.Lifecycle.State;

import app.hardware.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class HeadUnit implements IStartCarApp {
    public int apiLevel = 5;
    /** Content limits by ConstraintManager type. */
    public final int[] contentLimits = {6, 6, 6, 6, 6};
    /** When set, the host refuses to start intents (SecurityException). */
    public boolean refuseIntents;
    public boolean mileageGranted;
    public final List<Intent> intents = new ArrayList<>();
    public final List<CharSequence> toasts = new ArrayList<>();
    public Session session;
    public CarContext carContext;
    public Template template;
    State state = State.RESUMED;
    private Model model = new Model(new CarValue<>(null, CarValue.STATUS_UNKNOWN),
            new CarValue<>(null, CarValue.STATUS_UNKNOWN), new CarValue<>(null, CarValue.STATUS_UNKNOWN));
    private Mileage mileage = new Mileage(new CarValue<>(null, CarValue.STATUS_UNKNOWN));
    private final Map<Callback, Executor> mileageListeners = new LinkedHashMap<>();
    private List<String> requestedPermissions;
    private OnRequestPermissionsListener permissionsListener;

    /**
     * Binds the service for the host package: false when the service's validator refuses it.
     * base becomes the service's context when it has none (a service made with new).
     */
    public boolean bind(CarAppService service, Context base, String hostPackage) {
        if (service.getBaseContext() == null) {
            service.attach(base);
        }
        p1.a_2 validator = service.a();
        if (validator == null || !validator.isValidHost(hostPackage)) {
            return false;
        }
        session = service.b();
        carContext = new CarContext(service, this);
        session.carContext = carContext;
        screens().b(session.onCreateScreen(new Intent()));
        return true;
    }

    public ScreenManager screens() {
        return carContext.getCarService(ScreenManager.class);
    }

    public Screen top() {
        return screens().getTop();
    }

    /** The car stops showing the app (STARTED/CREATED) or shows it again (RESUMED). */
    public void moveTo(State target) {
        state = target;
        top().X.moveTo(target);
        invalidate(top());
    }

    /** Asks the screen for its template when it is the one shown. */
    synchronized void invalidate(Screen screen) {
        if (screen == top() && screen.X.getCurrentState().isAtLeast(State.STARTED)) {
            template = screen.f();
        }
    }

    /** Taps the action or row with this title on the shown template. */
    public void click(String title) {
        for (Action action : template.actions()) {
            if (action.title != null && title.equals(action.title.toString())) {
                action.onClickDelegate.sendClick();
                return;
            }
        }
        for (Item item : template.items()) {
            Row row = (Row) item;
            if (title.equals(row.title.toString()) && row.onClickDelegate != null) {
                row.onClickDelegate.sendClick();
                return;
            }
        }
        throw new IllegalArgumentException("Nothing to tap titled " + title);
    }

    /** Selects a row of the shown selectable list. */
    public void select(int index) {
        ((ListTemplate) template).itemList.getOnSelectedDelegate().sendSelected(index);
    }

    /** The car's back button. */
    public void back() {
        screens().a();
    }

    @Override
    public void startCarApp(Intent intent) {
        if (refuseIntents) {
            throw new SecurityException("The host refused to start " + intent);
        }
        intents.add(intent);
    }

    void showToast(CharSequence text, int duration) {
        toasts.add(text);
    }

    void requestPermissions(List<String> permissions, OnRequestPermissionsListener listener) {
        requestedPermissions = permissions;
        permissionsListener = listener;
    }

    /** The driver answers the pending permission request. */
    public void answerPermissions(boolean grant) {
        mileageGranted = grant;
        List<String> none = new ArrayList<>();
        permissionsListener.onRequestPermissionsResult(grant ? requestedPermissions : none, grant ? none : requestedPermissions);
    }

    /** The car reports its model; a null part is unavailable. */
    public void setModel(String manufacturer, String name, Integer year) {
        model = new Model(reported(manufacturer), reported(name), reported(year));
    }

    /** The car reports its odometer (km) with a CarValue status. */
    public void setOdometer(Float km, int status) {
        mileage = new Mileage(new CarValue<>(km, status));
        for (Map.Entry<Callback, Executor> listener : new ArrayList<>(mileageListeners.entrySet())) {
            report(listener.getValue(), listener.getKey(), mileage);
        }
    }

    public void fetchModel(Executor executor, Callback listener) {
        report(executor, listener, model);
    }

    public void addMileageListener(Executor executor, Callback listener) {
        if (!mileageGranted) {
            throw new SecurityException("Missing permission com.google.android.gms.permission.CAR_MILEAGE");
        }
        mileageListeners.put(listener, executor);
        report(executor, listener, mileage);
    }

    public void removeListener(Callback listener) {
        mileageListeners.remove(listener);
    }

    private static <T> CarValue<T> reported(T value) {
        return new CarValue<>(value, value != null ? CarValue.STATUS_SUCCESS : CarValue.STATUS_UNAVAILABLE);
    }

    private static void report(Executor executor, Callback listener, Object value) {
        executor.execute(() -> listener.accept(value));
    }
}

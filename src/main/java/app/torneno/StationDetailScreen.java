/*
 * Serves two car screens from one class, chosen by which constructor runs. The context-only
 * constructor makes a vehicle picker (kind 0), and the station constructor makes a station detail
 * pane (kind 1). f() rebuilds the template from kind, data and resultado on every call, so callers
 * change what is shown by updating those fields. The detail pane lists stocked fuels with price,
 * litres and optional activity counts, adds a summary row, and offers directions and call actions
 * through StationActionClick, which calls back into launchIntent.
 */
package app.torneno;

import android.content.Context;
import android.content.Intent;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.HostDispatcher;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Pane;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.utils.RemoteUtils;

import c0.x3_2;

import com.easypaybo.users.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class StationDetailScreen extends Screen {
    public static final x3_2 DEFAULT_LIMIT = new x3_2(18);
	// 0: vehicle picker, 1: station detail
	public final int kind;
	// vehicle list (kind 0) or the station (kind 1)
	public Object data;
	// error message resource (kind 0) or extra text (kind 1)
	public Object resultado;
	public StationDetailScreen(CarContext context, FuelStation estacion, String str) {
		super(context);
		kind = 1;
		data = estacion;
		resultado = str;
	}
    @Override
	public final Template f() {
		Template r2;
		Context context = W;

				if(kind != 0) {
					ExecutorService executor = BackgroundExecutors.executor;
					Pane.Builder indice = new Pane.Builder();
					FuelStation nafta = (FuelStation)data;
					ArrayList resumen = new ArrayList();
					// Fuels with no litres are left out, the same rule as fuelsOfType(null).
					for(Object c_obj : nafta.fuels) {
						if(((FuelAuto)c_obj).litros > 0) {
							resumen.add(c_obj);
						}
					}
					Iterator t = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(resumen, new c1.FuelOrder(2, this)), 3).iterator();
					ArrayList filas = indice.a;
					while(t.hasNext()) {
						FuelAuto fuel = (FuelAuto)t.next();
						Row.Builder linea = new Row.Builder();
						String nombre = fuel.nombre;
						linea.c(nombre);
						List tiposCombustible = StationParser.FUEL_TYPES;
						String texto;
						// The price is inserted only when known. The line always ends with the
						// grouped litres and " L".
						if(fuel.precio != null) {
							texto = nombre + " " + StationParser.formatPrice(nafta.currency, fuel.precio.doubleValue()) + " · " + StationParser.formatThousands(fuel.litros);
						}
						else {
							texto = nombre + " " + StationParser.formatThousands(fuel.litros);
						}
						texto += " L";
						ArrayList fila = collections.ArrayUtils.asList(new String[]{texto});

                        Integer vehiculos = fuel.vehiculos;
						if(vehiculos != null) {
							// Zero or negative vehicle counts are dropped. The hourly charges
							// count below is shown even when it is zero.
							if(vehiculos.intValue() <= 0) {
								vehiculos = null;
							}
							if(vehiculos != null) {
								texto = context.getString(R.string.auto_vehiculos, new Object[]{vehiculos});
								fila.add(texto);
							}
						}
						Integer cargas = fuel.cargasHora;
						if(cargas != null) {
							texto = context.getString(R.string.auto_cargas_hora, new Object[]{cargas});
							fila.add(texto);
						}
						String meter = kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.trim(kotlin.text.StringsKt.removePrefix(collections.ListUtils.joinToString(fila, " · ", null, null, null, 62), nombre)).toString(), "· ");
						linea.a(meter);
						filas.add(linea.b());
					}
					String parrafo = nafta.updatedAt;
					// An empty updatedAt shows the no-time text instead of an update line.
					String cadena_2 = parrafo.length() > 0 ? context.getString(R.string.auto_actualizado, new Object[]{parrafo}) : context.getString(R.string.auto_sin_hora);
					Row.Builder linea = new Row.Builder();
					parrafo = nafta.address;
					// The title falls back to the station name when the address is empty.
					linea.c(parrafo.length() == 0 ? nafta.name : parrafo);
					linea.a(nafta.easyPay ? app.helpers.TextJoiner.join(cadena_2, " · ", context.getString(R.string.auto_acepta_easypay)) : cadena_2);
					filas.add(linea.b());
					// Directions are offered only when hasCoordinates is true, so a station parsed
					// without coordinates gets no route button.
					if(nafta.hasCoordinates()) {
						Action.Builder boton = new Action.Builder();
						boton.b(context.getString(R.string.auto_como_llegar));
						boton.b = OnClickDelegateImpl.create(new StationActionClick(this, 0));
						indice.b.add(boton.a());
					}
					// Call is offered only when the phone is non-empty, which matches the parser's
					// empty default.
					if(nafta.phone.length() > 0) {
						Action.Builder boton = new Action.Builder();
						boton.b(context.getString(R.string.auto_llamar));
						boton.b = OnClickDelegateImpl.create(new StationActionClick(this, 1));
						indice.b.add(boton.a());
					}
					parrafo = nafta.name;
					PaneTemplate plantilla;
					// The summary row was always added above, so this branch is always taken.
					if(filas.size() > 0) {
						Pane panel = new Pane(indice);
						PaneTemplate.Builder plantilla_ = new PaneTemplate.Builder();
						plantilla_.b = panel;
						CarText titulo = plantilla_.a = CarText.create(parrafo);
						carrules.TextRules.TITLE.validate(titulo);
						Action derecha = Action.BACK;
						carrules.ActionRules restricciones = carrules.ActionRules.HEADER;
						Objects.requireNonNull(derecha);
						restricciones.validate(Collections.singletonList(derecha));
						plantilla_.c = derecha;
						plantilla = plantilla_.a();
					}
					else {
						checks.Failures.illegalState("The pane is set to loading but is not empty, or vice versa");
						plantilla = null;
					}
					r2 = plantilla;
				}
				else {
					String B_obj;
					// In picker mode, a non-null resultado is a string resource id for a message,
					// and it takes precedence over any vehicle list.
					Integer e = (Integer)resultado;
					if(e != null) {
						MessageTemplate.Builder mensaje = new MessageTemplate.Builder(context.getString(e.intValue()));
						B_obj = context.getString(R.string.auto_km_elegir);
						mensaje.c(B_obj);
						mensaje.b(Action.BACK);
						r2 = mensaje.a();
					}
					else {
						List lista = (List)data;
						// No list yet: a titled list template with a back action and no rows.
						if(lista == null) {
							ListTemplate.Builder busqueda = new ListTemplate.Builder();
							B_obj = context.getString(R.string.auto_km_elegir);
							busqueda.c(B_obj);
							busqueda.b(Action.BACK);
							busqueda.a = true;
							r2 = busqueda.a();
						}
						else {
							// An empty list shows the no-vehicles message instead of an empty
							// list.
							if(lista.isEmpty()) {
								B_obj = context.getString(R.string.auto_km_sin_vehiculos);
								MessageTemplate.Builder vacia = new MessageTemplate.Builder(B_obj);
								vacia.c(context.getString(R.string.auto_km_elegir));
								vacia.b(Action.BACK);
								r2 = vacia.a();
							}
							else {
								ItemList.Builder lista_ = new ItemList.Builder();
								for(AppVehicle vehiculo : (List<AppVehicle>)kotlin.collections.CollectionsKt.take(lista, 6)) {
									Row.Builder linea = new Row.Builder();
									String placa = vehiculo.plate;
									String algo = vehiculo.description;
									linea.c(placa);
									// Tapping a row passes this screen and the chosen vehicle to
									// ClickDispatcher with kind 1.
									linea.e = OnClickDelegateImpl.create(new ClickDispatcher(this, vehiculo, 1));
									// The description subtitle is set only when it is non-empty.
									if(algo.length() > 0) linea.a(algo);
									lista_.a.add(linea.b());
								}
								ListTemplate.Builder elegir = new ListTemplate.Builder();
								B_obj = context.getString(R.string.auto_km_elegir);
								elegir.c(B_obj);
								elegir.b(Action.BACK);
								elegir.b = lista_.a();
								elegir.c.clear();
								r2 = elegir.a();
							}
						}
					}
				}

				return r2;

	}
	/**
	 * Asks the host to start the intent. Any exception from that call is caught here, so it never
	 * reaches the click handler; the user sees the auto_no_se_pudo toast instead.
	 */
	public void launchIntent(Intent data) {
		CarContext carContext = W;
		try {

            HostDispatcher dispatcher = carContext.b;
            androidx.car.app.a_2 call = new androidx.car.app.a_2(3, data);
            RemoteUtils.d("startCarApp", new androidx.car.app.q_2(dispatcher, "car", "startCarApp", call, 0));
            return;

		}
		catch(Exception E) {
			String E_str = carContext.getString(R.string.auto_no_se_pudo);
			Objects.requireNonNull(E_str);
			AppManager appManager = carContext.getCarService(AppManager.class);
			HostDispatcher appDispatcher = appManager.c;
			androidx.car.app.c_2 toastCall = new androidx.car.app.c_2(1, E_str);
			RemoteUtils.d("showToast", new androidx.car.app.q_2(appDispatcher, "app", "showToast", toastCall, 0));
			return;

		}
	}
	/**
	 * Picker mode starts with data and resultado both null, so f() shows the empty list template
	 * until they are set.
	 */
	public StationDetailScreen(CarContext context) {
		super(context);
		kind = 0;
	}
}

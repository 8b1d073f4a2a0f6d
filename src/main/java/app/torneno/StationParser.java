/*
 * Turns the stations JSON body into FuelStation objects and formats prices and litre counts for
 * display. parseStations accepts the body only when its ok flag is true. It then reads each
 * station object and its combustibles array, replacing missing, null or NaN fields with defaults.
 * formatPrice looks up a currency's symbol and decimal separator in CURRENCIES and falls back to
 * BOB. formatThousands groups digits with dots. optNonEmptyString and optInteger are the lenient
 * readers used for optional fields.
 */
package app.torneno;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import checks.Failures;
import kotlin.Pair;
import collections.ArrayUtils;
import collections.MapBuilder;
import app.helpers.TextJoiner;

public abstract class StationParser {

    /**
     * Four fuel family labels, in a fixed order.
     */
    public static final List FUEL_TYPES = ArrayUtils.listOf(new String[]{"Gasolina", "Premium", "Diésel", "GNV"});

    // currency code -> (symbol, decimal separator)
    public static final Object CURRENCIES;

    static {
        Pair[] objArr = new Pair[5];
        Character ch = Character.valueOf(',');
        Pair pair = new Pair("Bs", ch);
        objArr[0] = new Pair("BOB", pair);
        Character ch2 = Character.valueOf('.');
        Pair pair2 = new Pair("B/.", ch2);
        objArr[1] = new Pair("PAB", pair2);
        Pair pair3 = new Pair("$", ch2);
        objArr[2] = new Pair("USD", pair3);
        Pair pair4 = new Pair("L", ch2);
        objArr[3] = new Pair("HNL", pair4);
        Pair pair5 = new Pair("Q", ch2);
        objArr[4] = new Pair("GTQ", pair5);
        // Keys are upper-case currency codes, matching the upper-casing done in parseStations and
        // formatPrice.
        CURRENCIES = MapBuilder.mapOf(objArr);
    }

    public static List parseStations(String cuerpo) throws JSONException {
        JSONObject j = new JSONObject(cuerpo);
        // A missing or non-boolean ok counts as false and sends the body to the error path below.
        if (j.optBoolean("ok", false)) {
            JSONArray arr = j.optJSONArray("estaciones");
            if (arr == null) return kotlin.collections.CollectionsKt.emptyList();
            ArrayList<FuelStation> out = new ArrayList<>(arr.length());
            int on = arr.length();
            for (int i = 0; i < on; i++) {
                JSONObject obj = arr.optJSONObject(i);
                // Entries that are not JSON objects are skipped instead of failing the whole list.
                if (obj != null) {
                    JSONArray array = obj.optJSONArray("combustibles");
                    ArrayList<FuelAuto> comb = new ArrayList<>();
                    if (array != null) {
                        int number = array.length();
                        for (int a = 0; a < number; a++) {
                            JSONObject array2 = array.optJSONObject(a);
                            if (array2 != null) {
                                String name = array2.optString("nombre", "");
                                String f = optNonEmptyString(array2, "grupo");
                                // A missing, null or empty grupo falls back to the fuel name as
                                // its family.
                                if (f == null) f = name;
                                // Litres are rounded, so 1234.6 becomes 1235. A missing value
                                // gives 0, which fuelsOfType and the detail screen treat as out of
                                // stock.
                                int liters = (int) Math.round(array2.optDouble("litros", 0.0));
                                Integer vehiculos = optInteger(array2, "vehiculos");
                                Integer ventasHora = optInteger(array2, "ventas_ultima_hora");
                                Double price = null;
                                if (!array2.isNull("precio")) {
                                    Object d1 = array2.optDouble("precio", Double.NaN);
                                    // Price stays null unless it is positive, so 0, negative, NaN
                                    // and non-numeric values all mean no price.
                                    if (!Double.isNaN((Double) d1) && (Double) d1 > 0.0) price = (Double) d1;
                                }
                                comb.add(new FuelAuto(name, f, liters, vehiculos, ventasHora, price));
                            }
                        }
                    }
                    String str = obj.optString("direccion", "");
                    String nom = obj.optString("nombre", "");
                    // An empty direccion falls back to ciudad, and stays empty if that is missing
                    // too.
                    if(str.length() <= 0) str = obj.optString("ciudad", "");
                    double distanciaRaw = obj.optDouble("distancia", 0.0);
                    // NaN becomes 0.0 in each case.
                    double distancia = Double.isNaN(distanciaRaw)?0.0:distanciaRaw;
                    String actualizado = obj.optString("actualizado", "");
                    double latRaw = obj.optDouble("lat", 0.0);
                    double lat = Double.isNaN(latRaw)?0.0:latRaw;
                    double lonRaw = obj.optDouble("lon", 0.0);
                    double lon = Double.isNaN(lonRaw)?0.0:lonRaw;
                    String tel = optNonEmptyString(obj, "telefono");
                    if (tel == null) {
                        tel = optNonEmptyString(obj, "celular");
                        // Prefers telefono, then celular, else an empty string; an empty string
                        // hides the call action.
                        if (tel == null) tel = "";
                    }
                    boolean easyPay = obj.optBoolean("easypay", false);
                    String currency = obj.optString("moneda", "BOB").toUpperCase(Locale.ROOT);
                    // Upper-cased with Locale.ROOT so locale rules cannot change the code. An
                    // explicitly empty moneda also becomes BOB.
                    if (currency.length() == 0) currency = "BOB";
                    out.add(new FuelStation(obj.optString("idnode", ""), nom, str, distancia, actualizado, lat, lon, tel, easyPay, comb, currency));
                }
            }
            return out;
        }
        // When ok is false, the server's Message (or a fixed text) is passed to Failures.illegalState and the
        // method returns null.
        Failures.illegalState(j.optString("Message", "respuesta sin ok"));
        return null;
    }

    public static String formatPrice(String currency, double amount) {
        Locale locale = Locale.ROOT;
        String u = currency.toUpperCase(locale);
        // Upper-casing makes the lookup case-insensitive. An unknown code such as EUR gets the BOB
        // symbol and comma separator.
        Pair h = (Pair) ((Map) CURRENCIES).get(u);
        if (h == null) {
            Object fallback = ((Map) CURRENCIES).get("BOB");
            if (fallback == null && !((Map) CURRENCIES).containsKey("BOB")) {
                throw new NoSuchElementException("Key BOB is missing in the map.");
            }
            h = (Pair) fallback;
        }
        String f = (String) h.getFirst();
        char carac = (Character) h.getSecond();
        // Locale.ROOT always formats with a dot and two decimals, and the dot is then swapped for
        // the currency's separator. For example, 12.5 becomes 12,50 for BOB and 12.50 for USD.
        return TextJoiner.join(f, " ", String.format(locale, "%.2f", amount).replace('.', carac));
    }

    public static String formatThousands(int texto) {
        String cadena = String.valueOf(Math.abs(texto));
        StringBuilder res = new StringBuilder();
        int length = cadena.length();
        for (int index = 0; index < length; index++) {
            // A dot goes before each digit whose remaining digit count is a multiple of three, so
            // 1234567 becomes 1.234.567 and 999 stays 999.
            if (index > 0 && (cadena.length() - index) % 3 == 0) res.append('.');
            res.append(cadena.charAt(index));
        }
        String primera = "";
        // The sign is added back after grouping, so -1500 becomes -1.500.
        if (texto < 0) primera = "-";
        return primera + res.toString();
    }

    public static String optNonEmptyString(JSONObject objeto, String cadena) {
        String valor = null;
        // org.json's isNull is also true for an absent key. So an absent key, a JSON null and an
        // empty string all return null.
        if (objeto.isNull(cadena)) return null;
        String n = objeto.optString(cadena, "");
        if (n.length() != 0) valor = n;
        return valor;
    }

    public static Integer optInteger(JSONObject obj, String str) {
        Integer resultado = null;
        if (obj.has(str) && !obj.isNull(str)) {
            double d = obj.optDouble(str, Double.NaN);
            // Math.round rounds halves up, so 2.5 gives 3. Non-numeric values read as NaN and give
            // null.
            if (!Double.isNaN(d)) resultado = (int) Math.round(d);
        }
        return resultado;
    }

}

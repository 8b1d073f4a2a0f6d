/* Stand-in for the Car App Library's CarText span check (CarText.hasDistanceSpan...). */
package app.support;

import android.text.Spanned;

import androidx.car.app.model.CarText;
import androidx.car.app.model.DistanceSpan;

public final class CarTextSpans {
    private CarTextSpans() {
    }

    public static boolean hasDistanceSpan(CarText text) {
        CharSequence chars = text.text;
        return chars instanceof Spanned && ((Spanned) chars).getSpans(0, chars.length(), DistanceSpan.class).length > 0;
    }
}

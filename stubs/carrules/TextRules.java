/* Stand-in for the Car App Library's text constraints (CarTextConstraints): which spans a text
   may carry. */
package carrules;

import android.text.Spanned;

import androidx.car.app.model.CarText;

public final class TextRules {
    /** Titles take plain text only. */
    public static final TextRules TITLE = new TextRules();

    public void validate(CarText text) {
        CharSequence chars = text.text;
        if (chars instanceof Spanned && ((Spanned) chars).getSpans(0, chars.length(), Object.class).length > 0) {
            throw new IllegalArgumentException("CarText contains a span that is not allowed: " + chars);
        }
    }
}

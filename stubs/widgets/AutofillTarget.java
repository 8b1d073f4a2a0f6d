/* Stand-in for the view whose autofill importance is set. */
package widgets;

import android.content.Context;
import android.view.View;

public class AutofillTarget extends View {
    public AutofillTarget(Context context) {
        super(context);
    }
}

/* Stand-in for the Car App Library's row list constraints (RowListConstraints). */
package carrules;

import androidx.car.app.model.Item;
import androidx.car.app.model.Row;

import java.util.List;

public final class RowListRules {
    public static final RowListRules PLACE_LIST = new RowListRules(2, false);

    public final int maxTextsPerRow;
    public final boolean selectableAllowed;

    public RowListRules(int maxTextsPerRow, boolean selectableAllowed) {
        this.maxTextsPerRow = maxTextsPerRow;
        this.selectableAllowed = selectableAllowed;
    }

    /**
     * Only each row's text count is checked; selectableAllowed goes unused, unlike the library.
     */
    public void validate(List<Item> items) {
        for (Item item : items) {
            if (item instanceof Row && ((Row) item).getTexts().size() > maxTextsPerRow) {
                throw new IllegalArgumentException("A row can have at most " + maxTextsPerRow + " lines of text");
            }
        }
    }
}

/* Stand-in for Kotlin's EnumEntries (enums.EntryList): the list of an enum's constants. */
package enums;

import java.util.List;

public interface EntryList<E> extends List<E> {
}

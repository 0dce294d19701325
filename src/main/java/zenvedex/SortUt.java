package zenvedex;

import java.util.Collections;
import java.util.List;

/**
 * Sorting utilities.
 */
public class SortUt {
    /**
     * Sorts the names in alphabetical order, ignoring case.
     */
    public static void sort(List<String> list) {
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
    }
}

/*
 * Builds a read-only list of the given elements, or of one element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {

    public static List listOf(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }
}

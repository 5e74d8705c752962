/*
 * Copies elements from one collection into another, and makes read-only list copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class CollectionUtils {

    public static void addAll(Iterable source, Collection destination) {
        for (Object element : source) {
            destination.add(element);
        }
    }

    public static List immutableCopy(Collection collection) {
        return Collections.unmodifiableList(new ArrayList(collection));
    }
}

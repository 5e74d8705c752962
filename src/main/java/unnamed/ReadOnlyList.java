/*
 * Read-only list over a copy of the given elements, so later changes to the source don't reach it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class ReadOnlyList extends AbstractList {
    private final Object[] elements;

    private ReadOnlyList(Object[] elements) {
        this.elements = elements;
    }

    public static ReadOnlyList copyOf(List list) {
        return new ReadOnlyList(list.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

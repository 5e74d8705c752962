/*
 * Walks the Object[] source of an IterableWrapper in order.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the Object[] held in an IterableWrapper's source from index 0 upward, handing out one
 * element per call to next.
 */
public final class SourceIterator implements Iterator {
    public final IterableWrapper wrapper;
    public int index;

    public SourceIterator(IterableWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean hasNext() {
        // The length is read again on each call, and index grows only in next, so each element is
        // returned once.
        return index < ((Object[]) wrapper.source).length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((Object[]) wrapper.source)[index++];
    }
}

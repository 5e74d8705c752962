/*
 * Gives an iterator chosen by kind. Kind 0 builds a new SourceIterator over this wrapper on every
 * call. Any other kind returns source cast to Iterator, so repeated calls return that same object.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
    public final Object source;
    public final int kind;

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new SourceIterator(this);
            default:
                return (Iterator) source;
        }
    }
}

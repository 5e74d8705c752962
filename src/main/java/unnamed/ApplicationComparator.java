/*
 * Orders package names alphabetically.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares two Strings with String.compareTo, so the order is by UTF-16 code and case-sensitive:
 * "Zeta" sorts before "alpha".
 */
public final class ApplicationComparator implements Comparator {
    public final int kind;

    public ApplicationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((String) first).compareTo((String) second);
    }
}

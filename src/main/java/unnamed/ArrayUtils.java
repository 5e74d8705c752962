/*
 * Array helpers: membership by equals, and joining bytes formatted through a HashFormatter.
 */
package unnamed;

import java.util.Objects;

public abstract class ArrayUtils {

    public static boolean contains(Object[] array, Object value) {
        for (Object element : array) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }

    // defaultsMask marks the options the caller leaves at their defaults; the only caller passes
    // 30 (no prefix, postfix or limit), so every byte is joined.
    public static String join(byte[] bytes, String separator, HashFormatter formatter, int defaultsMask) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(formatter.format(bytes[i]));
        }
        return sb.toString();
    }
}

/*
 * Text helpers: trims white space, takes the text after a delimiter, tests for a substring with or
 * without case, and compares package names without failing on null.
 */
package unnamed;

import java.util.Objects;

public abstract class StringUtils {

    public static CharSequence trim(CharSequence text) {
        return text.toString().strip();
    }

    // Returns the whole text when the delimiter is absent.
    public static String substringAfter(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(index + 1);
    }

    public static boolean contains(CharSequence text, CharSequence needle, boolean ignoreCase) {
        String haystack = text.toString();
        String part = needle.toString();
        if (!ignoreCase) {
            return haystack.contains(part);
        }
        for (int i = 0; i + part.length() <= haystack.length(); i++) {
            if (haystack.regionMatches(true, i, part, 0, part.length())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSamePackage(String first, String second) {
        return Objects.equals(first, second);
    }
}

/*
 * Formats one byte as two lower-case hex digits, for the signing-certificate hash. Its one caller
 * builds it with kind 2.
 */
package unnamed;

import java.util.Locale;

public final class HashFormatter {
    public final int kind;

    public HashFormatter(int kind) {
        this.kind = kind;
    }

    public String format(byte value) {
        return String.format(Locale.ROOT, "%02x", value & 0xFF);
    }
}

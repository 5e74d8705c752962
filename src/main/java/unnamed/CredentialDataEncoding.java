/*
 * Names three credential data encodings, each carrying a fixed integer code, and shares a single
 * CodecRegistry instance.
 */
package unnamed;

public enum CredentialDataEncoding {
    PLATFORM_ENCODED(0),
    JSON_ENCODED(1),
    UNEXPECTED_STRING(2);

    public static final CodecRegistry DEFAULT_CODEC = new CodecRegistry();
    public final int code;

    CredentialDataEncoding(int code) {
        this.code = code;
    }
}

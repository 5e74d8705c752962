/*
 * Builds the switch table over the CredentialDataEncoding values, with only PLATFORM_ENCODED's
 * entry set to 1.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] switchMap;
    static {
        int[] arr = new int[CredentialDataEncoding.values().length];
        try {
            arr[CredentialDataEncoding.PLATFORM_ENCODED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        switchMap = arr;
    }
}

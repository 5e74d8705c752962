/*
 * Builds an int table sized by ArrayLengthUtils.ofSize(3), with only its first entry set to 1.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] switchMap;
    static {
        int[] arr = new int[ArrayLengthUtils.ofSize(3).length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        switchMap = arr;
    }
}

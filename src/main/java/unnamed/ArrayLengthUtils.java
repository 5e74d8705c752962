/*
 * Makes an array of a given length, which SwitchMapHolder sizes its table by.
 */
package unnamed;

public abstract class ArrayLengthUtils {

    public static Object[] ofSize(int size) {
        return new Object[size];
    }
}

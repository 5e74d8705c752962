/*
 * Checks a requirement on an argument.
 */
package unnamed;

public abstract class ArgumentChecks {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}

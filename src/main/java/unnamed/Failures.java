/*
 * Reports a broken requirement by throwing IllegalArgumentException with the given message.
 */
package unnamed;

public abstract class Failures {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

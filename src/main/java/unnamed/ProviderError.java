/*
 * Failure reported to ProviderCallbacks, carrying its message.
 */
package unnamed;

public final class ProviderError extends Exception {

    public ProviderError(String message) {
        super(message);
    }
}

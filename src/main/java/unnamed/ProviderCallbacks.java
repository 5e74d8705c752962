/*
 * Callback a caller hands to ProviderCallbackTask to hear of a credential provider's failure.
 */
package unnamed;

public interface ProviderCallbacks {
    void onError(ProviderError error);
}

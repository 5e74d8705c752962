/*
 * Runnable that runs one of several fixed credential-provider callback actions, chosen by
 * callbackId at construction. Ids 0 to 6 each pass the callback to a different static method on
 * CredentialProviderPlayServicesImpl. Id 7 reports a selector-launch failure and every other id
 * reports missing provider data, both through callback.onError. Each run() performs exactly one
 * action and returns.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class ProviderCallbackTask implements Runnable {
    public final int callbackId;
    public final ProviderCallbacks callback;

    public ProviderCallbackTask(ProviderCallbacks callback, int callbackId) {
        this.callbackId = callbackId;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (callbackId) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(callback);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(callback);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(callback);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(callback);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(callback);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(callback);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(callback);
                return;
            case 7:
                // The message tells the caller the selector UI needs an Activity-based context to
                // launch.
                callback.onError(new ProviderError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            default:
                // Any unlisted id, including a negative one, lands here, so an unexpected id still
                // ends in an error callback and never does nothing.
                callback.onError(new ProviderError("No provider data returned."));
                return;
        }
    }
}

/*
 * Stand-in for Play services' credential provider, a sign-in service that is not rebuilt here.
 * Each of the seven actions that ProviderCallbackTask runs reports through onError that no Play
 * services provider is present, naming its own case.
 */
package androidx.credentials.playservices;

import unnamed.ProviderCallbacks;
import unnamed.ProviderError;

public final class CredentialProviderPlayServicesImpl {

    private CredentialProviderPlayServicesImpl() {
    }

    private static void report(ProviderCallbacks callback, int action) {
        callback.onError(new ProviderError("No Play services credential provider is present (action " + action + ")."));
    }

    public static void $r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(ProviderCallbacks callback) {
        report(callback, 0);
    }

    public static void $r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(ProviderCallbacks callback) {
        report(callback, 1);
    }

    public static void $r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(ProviderCallbacks callback) {
        report(callback, 2);
    }

    public static void $r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(ProviderCallbacks callback) {
        report(callback, 3);
    }

    public static void $r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(ProviderCallbacks callback) {
        report(callback, 4);
    }

    public static void $r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(ProviderCallbacks callback) {
        report(callback, 5);
    }

    public static void $r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(ProviderCallbacks callback) {
        report(callback, 6);
    }
}

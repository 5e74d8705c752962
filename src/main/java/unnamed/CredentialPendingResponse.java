/*
 * Parcelable result of a credential-creation request that holds either a PendingIntent to launch
 * or a finished creation result, or both. The Parcel form writes the two fields under property ids
 * 1 and 2 inside an object header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialPendingResponse extends ParcelableBase {
    public static final Parcelable.Creator<CredentialPendingResponse> CREATOR = new ParcelCreatorFactory(10);
    public final CredentialCreationResult createCredentialResponse;
    public final PendingIntent pendingIntent;

    public CredentialPendingResponse(PendingIntent pendingIntent, CredentialCreationResult createCredentialResponse) {
        this.pendingIntent = pendingIntent;
        this.createCredentialResponse = createCredentialResponse;
        // At least one field must be non-null. With both null, Failures.fail is called and the
        // constructor does not complete normally.
        if (pendingIntent == null && createCredentialResponse == null) {
            Failures.fail("pendingIntent or createCredentialResponse must be specified.");
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The header opened here records where the object starts. finishObjectHeader closes it
        // after both fields are written, so the writes must stay between these two calls.
        int propertyHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.writeParcelable(parcel, 2, this.createCredentialResponse, i);
        ParcelWriter.finishObjectHeader(parcel, propertyHeader);
    }
}

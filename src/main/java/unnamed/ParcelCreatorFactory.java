/*
 * Parcelable.Creator chosen by kind. Kind 10, the one used here, reads a CredentialPendingResponse
 * back from the form ParcelWriter writes: property 1 is the PendingIntent, property 2 the
 * CredentialCreationResult, and any other property is skipped by its length.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The object header: its id, which is not needed here, then the content length.
        parcel.readInt();
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        PendingIntent pendingIntent = null;
        CredentialCreationResult result = null;
        while (parcel.dataPosition() < end) {
            int propertyId = parcel.readInt();
            int propertyLength = parcel.readInt();
            int next = parcel.dataPosition() + propertyLength;
            switch (propertyId) {
                case 1:
                    pendingIntent = PendingIntent.CREATOR.createFromParcel(parcel);
                    break;
                case 2:
                    result = CredentialCreationResult.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        return new CredentialPendingResponse(pendingIntent, result);
    }

    @Override
    public Object[] newArray(int size) {
        return new CredentialPendingResponse[size];
    }
}

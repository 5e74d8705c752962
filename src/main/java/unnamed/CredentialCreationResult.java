/*
 * Finished result of a credential-creation request: the created credential's type and its data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a created credential's type and data and carries them across a Parcel, so the CREATOR must
 * read the fields in the same order that writeToParcel writes them.
 */
public final class CredentialCreationResult extends ParcelableBase {
    public static final Parcelable.Creator<CredentialCreationResult> CREATOR = new Parcelable.Creator<CredentialCreationResult>() {
        @Override
        public CredentialCreationResult createFromParcel(Parcel parcel) {
            // Reads the type string, then the Bundle, as writeToParcel writes them; the Bundle is
            // read with this class's loader, and a Bundle written as null comes back null.
            return new CredentialCreationResult(parcel.readString(), parcel.readBundle(CredentialCreationResult.class.getClassLoader()));
        }

        @Override
        public CredentialCreationResult[] newArray(int size) {
            return new CredentialCreationResult[size];
        }
    };
    public final String type;
    public final Bundle data;

    public CredentialCreationResult(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeBundle(this.data);
    }
}

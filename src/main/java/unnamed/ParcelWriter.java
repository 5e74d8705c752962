/*
 * Writes the Parcel form of the Parcelables here. An object and each of its properties are an int
 * id followed by an int length of the content, then the content. A null property writes nothing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelWriter {

    // Writes the id and a length placeholder, and returns where the content starts.
    public static int beginObjectHeader(Parcel parcel, int headerId) {
        parcel.writeInt(headerId);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeParcelable(Parcel parcel, int propertyId, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, propertyId);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    // Fills in the length placeholder written before start and returns to the end of the content.
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}

/*
 * Rebuilds a ResolutionResult from a Parcel in a header-delimited field format. readHeader gives
 * the end position; then each field header's low 16 bits select field 1 or 2 (ints), 3 (a
 * PendingIntent) or 4 (a String), and unknown fields are skipped. newArray supplies typed arrays
 * for the Parcelable.Creator contract.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolutionResultCreator implements Parcelable.Creator {

   
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = Providers.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        // Fields may arrive in any order or be missing, and missing ones keep 0 or null.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The masked value picks the field, while the full header is passed on to each reader.
            switch (65535 & readHeader) {
                case 1:
                    i = Providers.readInt(parcel, readHeader);
                    break;
                case 2:
                    i2 = Providers.readInt(parcel, readHeader);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) Providers.readParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = Providers.readString(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still parse.
                    Providers.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Called once the read position has reached the end given by the object header.
        Providers.finishParsing(parcel, validateObjectHeader);
        return new ResolutionResult(i, i2, pendingIntent, str);
    }

   
    @Override
    public final Object[] newArray(int i) {
        return new ResolutionResult[i];
    }
}

/*
 * Rebuilds a Status from a safe-parcel by reading headers until the object's end. Field 1 is the
 * status code, 2 the message, 3 a PendingIntent, 4 a ConnectionResult and 1000 a version code;
 * unknown ids are skipped. Because each header is dispatched on its id, fields may arrive in any
 * order. Any field that is absent keeps its default of null or 0. After the end check, the
 * presence of a connection result decides which Status constructor is used.
 */
package app.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;

public final class StatusCreator
        implements Parcelable.Creator<Status> {
    @Override
    public final Status createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = 65535 & header;
            // The nested ifs act as a switch on the field id, testing 1, 2, 3, 4 and 1000 in turn
            // and otherwise skipping the field.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 1000) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                                continue;
                            }
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        // Nested parcelables are built with each type's own CREATOR, which reads
                        // the embedded object from the same parcel.
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        continue;
                    }
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                statusMessage = SafeParcelReader.createString(parcel, header);
                continue;
            }
            statusCode = SafeParcelReader.readInt(parcel, header);
        }
        // Checks that the reads stopped exactly at the object's end, so a field that ran past it
        // fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The public constructors: with a connection result its resolution is the pending intent.
        return connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}

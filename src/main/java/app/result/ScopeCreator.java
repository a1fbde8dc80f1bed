/*
 * Rebuilds a Scope from a safe-parcel. It reads field headers until the object's end position:
 * field 2 becomes the scope string, field 1 is read as a version code, and any other field id is
 * skipped. newArray supplies typed arrays for the Parcelable framework.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator
        implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String scope = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = 65535 & header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                scope = SafeParcelReader.createString(parcel, header);
                continue;
            }
            versionCode = SafeParcelReader.readInt(parcel, header);
        }
        // Checks that the reads stopped exactly at the object's end, so a field that ran past it
        // fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appeared, the scope string passed here is still null.
        return new Scope(scope);
    }

    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }
}

/*
 * Rebuilds a y3_2 from a parcel by reading tagged fields until the end offset returned by
 * c3.b_2.o. Each header int picks a field: ids 1 and 5 to 8 are strings, 2 is a long, 3 is an l2_2
 * parcelable and 4 is a Bundle. Unknown ids go to c3.b_2.n, and a field that never appears stays
 * null or 0.
 */
package i2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class z3_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = c3.b_2.o(parcel);
        long longValue = 0;
        String firstString = null;
        l2_2 parcelable = null;
        Bundle bundle = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        String fifthString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, so a header of 65539 (65536
            // + 3) selects case 3.
            switch ((char) readInt) {
                case 1:
                    firstString = c3.b_2.d(parcel, readInt);
                    break;
                case 2:
                    longValue = c3.b_2.l(parcel, readInt);
                    break;
                case 3:
                    parcelable = c3.b_2.c(parcel, readInt, l2_2.CREATOR);
                    break;
                case 4:
                    bundle = c3.b_2.a(parcel, readInt);
                    break;
                case 5:
                    secondString = c3.b_2.d(parcel, readInt);
                    break;
                case 6:
                    thirdString = c3.b_2.d(parcel, readInt);
                    break;
                case 7:
                    fourthString = c3.b_2.d(parcel, readInt);
                    break;
                case 8:
                    fifthString = c3.b_2.d(parcel, readInt);
                    break;
                default:
                    c3.b_2.n(parcel, readInt);
                    break;
            }
        }
        c3.b_2.h(parcel, end);
        // Arguments follow field-id order 1 to 8. A parcel that holds only id 2 gives a y3_2 with
        // that long and every other field null.
        return new y3_2(firstString, longValue, parcelable, bundle, secondString, thirdString, fourthString, fifthString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new y3_2[i];
    }
}

package androidx.lifecycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import internal.CornerStyle;
import internal.DefaultHandler;
import internal.InvalidDataException;
import internal.ListenerAction;
import internal.StateReceiver;
import internal.ValueSource;
import overlay.OverlaySettings;
import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeSurface;
import view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class f0_2 implements ListenerAction {
  public static final f0_2 g = new f0_2();
  public static final f0_2 h = new f0_2();

  public static final DefaultHandler i = new DefaultHandler();

  /**
   * Only 1 selects a cut corner. 0 and every other value give a rounded one.
   */
  public static CornerStyle createCornerStyle(int gravity) {
    if (gravity != 0) {
      if (gravity != 1) {
        return new RoundedCorner();
      } else {
        return new CutCorner();
      }
    } else {
      return new RoundedCorner();
    }
  }

  // sums the elevation of all parent views and stores it when it changed
  public static void setParentElevation(final View view, ShapeSurface materialDialog) {
    // Does nothing unless the overlay exists and is enabled.
    final OverlaySettings colorConfig = materialDialog.state.overlay;
    if (colorConfig != null && colorConfig.enabled) {
      float offset = 0.0F;
      for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
        offset += ViewHelper.getElevation((View) p);
      }
      ShapeSurface.State o = materialDialog.state;
      // Refreshes only when the summed elevation changed, so repeated calls with the same parents
      // do not redraw.
      if (o.parentElevation != offset) {
        o.parentElevation = offset;
        materialDialog.refresh();
      }
    }
  }

  /**
   * b and c ignore their argument.
   */
  public void b(boolean value) {}

  public void c(boolean value) {}

  /**
   * obj must be a StateReceiver, or the cast throws ClassCastException.
   */
  @Override
  public void e_4(Object obj) {
    ((StateReceiver) obj).onState();
  }

  /**
   * The header packs the payload size into the high 16 bits: 262144 is 4 << 16 for a 4-byte int,
   * and writeLong uses 8 << 16 for a long. A boolean takes a full int, 1 or 0.
   */
  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    parcel.writeInt(id | 262144);
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    parcel.writeInt(id | 262144);
    parcel.writeInt(value);
  }

  public static void writeLong(Parcel parcel, int id, long value) {
    parcel.writeInt(id | 524288);
    parcel.writeLong(value);
  }

  /**
   * This and the other object writers skip null entirely and write no header, so a null field is
   * absent rather than empty.
   */
  public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
    if (bundle == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeBundle(bundle);
    finishVariableData(parcel, id);
  }

  public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
    if (bytes == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeByteArray(bytes);
    finishVariableData(parcel, id);
  }

  public static void writeIBinder(Parcel parcel, int id, IBinder binder) {
    if (binder == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeStrongBinder(binder);
    finishVariableData(parcel, id);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
    if (parcelable == null)
      return; 
    id = beginVariableData(parcel, id);
    parcelable.writeToParcel(parcel, flags);
    finishVariableData(parcel, id);
  }

  public static void writeString(Parcel parcel, int id, String value) {
    if (value == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeString(value);
    finishVariableData(parcel, id);
  }

  public static void writeStringArray(Parcel parcel, int id, String[] values) {
    if (values == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeStringArray(values);
    finishVariableData(parcel, id);
  }

  public static void writeStringList(Parcel parcel, int id, List list) {
    if (list == null)
      return; 
    id = beginVariableData(parcel, id);
    parcel.writeStringList(list);
    finishVariableData(parcel, id);
  }

  public static void writeTypedArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
    if (parcelables == null)
      return; 
    // Array layout is the header, the element count, then per element either 0 or a size-prefixed
    // payload.
    int start = beginVariableData(parcel, id);
    int length = parcelables.length;
    parcel.writeInt(length);
    int index = 0;
    while (index < length) {
      Parcelable parcelable = parcelables[index];
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        writeTypedItemWithSize(parcel, parcelable, flags);
      } 
      index++;
    } 
    finishVariableData(parcel, start);
  }

  public static void writeTypedList(Parcel parcel, int id, List list) {
    if (list == null)
      return; 
    int start = beginVariableData(parcel, id);
    int size = list.size();
    parcel.writeInt(size);
    for (int index = 0; index < size; index++) {
      Parcelable parcelable = (Parcelable) list.get(index);
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        // List elements always get flags 0, while writeTypedArray passes its flags through.
        writeTypedItemWithSize(parcel, parcelable, 0);
      } 
    } 
    finishVariableData(parcel, start);
  }

  // writes the field header with a zero length and returns where the payload starts
  public static int beginVariableData(Parcel parcel, int id) {
    // 0xFFFF in the high half means the size is in the next int rather than packed into the
    // header. Bits of id above 16 are lost in that marker.
    parcel.writeInt(id | 0xFFFF0000);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  // goes back and fills in the payload length written after the header
  public static void finishVariableData(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // start - 4 is the placeholder length, so start must come from beginVariableData with nothing
    // written between. For example, start 8 and end 20 store 12 at position 4.
    int lengthPosition = start - 4;
    parcel.setDataPosition(lengthPosition);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void writeTypedItemWithSize(Parcel parcel, Parcelable parcelable, int flags) {
    // 1 is only a placeholder and is overwritten with the element's byte size. writeTypedArray and
    // writeTypedList write 0 for a null element, so a reader tells null from present by this int.
    int markerPosition = parcel.dataPosition();
    parcel.writeInt(1);
    int start = parcel.dataPosition();
    parcelable.writeToParcel(parcel, flags);
    int end = parcel.dataPosition();
    parcel.setDataPosition(markerPosition);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  /**
   * Maps 0..13 to 1..14, e.g. 0 gives 1 and 13 gives 14. Any other value, negatives included,
   * gives 0.
   */
  public static int r(int value) {
    switch (value) {
      default:
        return 0;
      case 13:
        return 14;
      case 12:
        return 13;
      case 11:
        return 12;
      case 10:
        return 11;
      case 9:
        return 10;
      case 8:
        return 9;
      case 7:
        return 8;
      case 6:
        return 7;
      case 5:
        return 6;
      case 4:
        return 5;
      case 3:
        return 4;
      case 2:
        return 3;
      case 1:
        return 2;
      case 0:
        break;
    } 
    return 1;
  }

  public static void addIfNotEmpty(ArrayList list, ValueSource source) {
    String str = (String) source.get();
    // Null or empty strings from the source are skipped.
    if (!TextUtils.isEmpty(str))
      list.add(str); 
  }

  // true when the byte is not a UTF-8 continuation byte
  public static boolean isNotContinuationByte(byte value) {
    // Continuation bytes are 0x80–0xBF, which are -128 to -65 as signed bytes.
    return (value > -65);
  }

  // decodes a three-byte UTF-8 sequence into one char
  public static void decodeThreeBytes(byte first, byte second, byte third, char[] chars, int index) throws InvalidDataException {
    // -32 is 0xE0 and needs a second byte of at least 0xA0 to reject overlong forms. -19 is 0xED
    // and needs one below 0xA0, so surrogates U+D800–U+DFFF are rejected.
    if (!isNotContinuationByte(second) && (first != -32 || second >= -96) && (first != -19 || second < -96) && !isNotContinuationByte(third)) {
      chars[index] = (char)((first & 0xF) << 12 | (second & 0x3F) << 6 | third & 0x3F);
      return;
    } 
    throw InvalidDataException.invalidUtf8();
  }

  // decodes a four-byte UTF-8 sequence into a surrogate pair
  public static void decodeFourBytes(byte first, byte second, byte third, byte fourth, char[] chars, int index) throws InvalidDataException {
    // The shifted sum rejects first and second byte pairs whose code point would be below U+10000
    // or above U+10FFFF.
    if (isNotContinuationByte(second) || (second + 112 + (first << 28) >> 30) != 0 || isNotContinuationByte(third) || isNotContinuationByte(fourth))
      throw InvalidDataException.invalidUtf8(); 
    int codePoint = (first & 0x7) << 18 | (second & 0x3F) << 12 | (third & 0x3F) << 6 | fourth & 0x3F;
    // This is the UTF-16 split. 55232 is 0xD800 - (0x10000 >> 10) and 56320 is 0xDC00, e.g.
    // U+1F600 gives D83D DE00.
    chars[index] = (char)((codePoint >>> 10) + 55232);
    chars[index + 1] = (char)((codePoint & 0x3FF) + 56320);
  }
}

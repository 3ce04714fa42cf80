/*
 * Wraps one text string as a Parcelable whose whole parcel form is that string, written with
 * writeString and read back with readString, so a null text comes back as null after the round
 * trip.
 */
package app.bjj.glossary;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tag
  implements Parcelable {
  public String text;
  
  public Tag(Parcel parcel) {
    this.text = parcel.readString();
  }
  
  public Tag(String text) {
    this.text = text;
  }
  
  public int describeContents() {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.text);
  }
  
  public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
      @Override
      public Tag createFromParcel(Parcel parcel) {
        return new Tag(parcel);
      }
      
      @Override
      public Tag[] newArray(int size) {
        return new Tag[size];
      }
    };
}

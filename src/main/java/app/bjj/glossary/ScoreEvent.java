package app.bjj.glossary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout is descriptionRes, then label. Both readers and writeToParcel must keep this order,
 * and a null label reads back as null.
 */
public final class ScoreEvent
  implements Parcelable {
  public int descriptionRes;
  
  public String label;
  
  public ScoreEvent(Parcel parcel) {
    this.descriptionRes = parcel.readInt();
    this.label = parcel.readString();
  }
  
  public ScoreEvent(String label, int descriptionRes) {
    this.descriptionRes = descriptionRes;
    this.label = label;
  }
  
  public int describeContents() {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.descriptionRes);
    parcel.writeString(this.label);
  }
  
  public static final Parcelable.Creator<ScoreEvent> CREATOR = new Parcelable.Creator<ScoreEvent>() {
      @Override
      public ScoreEvent createFromParcel(Parcel parcel) {
        return new ScoreEvent(parcel);
      }
      
      @Override
      public ScoreEvent[] newArray(int size) {
        return new ScoreEvent[size];
      }
    };
}

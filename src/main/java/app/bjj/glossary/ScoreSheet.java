/*
 * Carries a list of ScoreEvent entries with title and icon resources across a Parcel, flattening
 * the list into an array on write and rebuilding a list on read.
 */
package app.bjj.glossary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel layout is titleRes, iconRes, then the events array. The Parcel constructor must read the
 * fields in exactly this order.
 */
public final class ScoreSheet
  implements Parcelable {
  public List<ScoreEvent> events;
  
  public int titleRes;
  
  public int iconRes;
  
  /**
   * The given list is stored itself, not copied, so caller and sheet share it; a null list leaves
   * events null.
   */
  public ScoreSheet(int titleRes, int iconRes, ArrayList<ScoreEvent> events) {
    this.events = new ArrayList<ScoreEvent>();
    this.titleRes = titleRes;
    this.iconRes = iconRes;
    this.events = events;
  }
  
  public ScoreSheet(Parcel parcel) {
    this.events = new ArrayList<ScoreEvent>();
    this.titleRes = parcel.readInt();
    this.iconRes = parcel.readInt();
    // The ScoreEvent class loader lets the elements be re-created; an element of another type
    // fails the cast with ClassCastException.
    Parcelable[] parcelables = parcel.readParcelableArray(ScoreEvent.class.getClassLoader());
    this.events = new ArrayList<ScoreEvent>();
    // A null or empty array leaves events as an empty list.
    if (parcelables != null && parcelables.length > 0)
      for (int i = 0; i < parcelables.length; i++)
        this.events.add((ScoreEvent)parcelables[i]);  
  }
  
  public int describeContents() {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.titleRes);
    parcel.writeInt(this.iconRes);
    // Null and empty events both write a zero-length array, so they read back as an empty list,
    // never null.
    ScoreEvent[] eventArray = new ScoreEvent[0];
    if (this.events != null) {
      if (this.events.size() > 0) {
        eventArray = new ScoreEvent[this.events.size()];
        int size = this.events.size();
        for (int i = 0; i < size; i++)
          eventArray[i] = this.events.get(i); 
      } 
    } 
    parcel.writeParcelableArray(eventArray, flags);
  }
  
  public static final Parcelable.Creator<ScoreSheet> CREATOR = new Parcelable.Creator<ScoreSheet>() {
      @Override
      public ScoreSheet createFromParcel(Parcel parcel) {
        return new ScoreSheet(parcel);
      }
      
      @Override
      public ScoreSheet[] newArray(int size) {
        return new ScoreSheet[size];
      }
    };
}

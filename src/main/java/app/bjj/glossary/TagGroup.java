/*
 * Carries a named list of Tag entries with a colour resource across a Parcel, flattening the list
 * into an array on write and rebuilding a list on read.
 */
package app.bjj.glossary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel layout is name, colorRes, then the tags array. The Parcel constructor must read the fields
 * in this order.
 */
public final class TagGroup
  implements Parcelable {
  public List<Tag> tags;
  
  public String name;
  
  public int colorRes;
  
  /**
   * Keeps the caller's list itself rather than a copy, so changes through either reference are
   * shared; null leaves tags null.
   */
  public TagGroup(String name, int colorRes, ArrayList<Tag> tags) {
    this.tags = new ArrayList<Tag>();
    this.name = name;
    this.colorRes = colorRes;
    this.tags = tags;
  }
  
  public TagGroup(Parcel parcel) {
    this.tags = new ArrayList<Tag>();
    this.name = parcel.readString();
    this.colorRes = parcel.readInt();
    Parcelable[] parcelables = parcel.readParcelableArray(Tag.class.getClassLoader());
    this.tags = new ArrayList<Tag>();
    // A null or empty array yields an empty list; a non-Tag element throws ClassCastException.
    if (parcelables != null && parcelables.length > 0)
      for (int i = 0; i < parcelables.length; i++)
        this.tags.add((Tag)parcelables[i]);  
  }
  
  public int describeContents() {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.name);
    parcel.writeInt(this.colorRes);
    // Null and empty tags both write a zero-length array, so a group sent with null tags arrives
    // with an empty list.
    Tag[] tagArray = new Tag[0];
    if (this.tags != null) {
      if (this.tags.size() > 0) {
        tagArray = new Tag[this.tags.size()];
        int size = this.tags.size();
        for (int i = 0; i < size; i++)
          tagArray[i] = this.tags.get(i); 
      } 
    } 
    parcel.writeParcelableArray(tagArray, flags);
  }
  
  public static final Parcelable.Creator<TagGroup> CREATOR = new Parcelable.Creator<TagGroup>() {
      @Override
      public TagGroup createFromParcel(Parcel parcel) {
        return new TagGroup(parcel);
      }
      
      @Override
      public TagGroup[] newArray(int size) {
        return new TagGroup[size];
      }
    };
}

/*
 * Holds one audio entry's id, name, artist, year, song count, content Uri and image string, and
 * makes it Parcelable. The Parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them, so adding a field means changing both in step.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {
    public long id;
    public String name;
    public String artist;
    public int year;
    public int songCount;
    public Uri uri;
    public String image;
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel p) {
            return new AudioItem(p);
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    /**
     * Leaves every field at its default (null strings and Uri, zero numbers); callers fill the
     * public fields directly.
     */
    public AudioItem() {
    }

    public AudioItem(Parcel p) {
        id = p.readLong();
        name = p.readString();
        artist = p.readString();
        year = p.readInt();
        songCount = p.readInt();
        // The Uri is nested as a Parcelable, so a class loader is needed to recreate it; a null
        // uri reads back as null.
        uri = p.readParcelable(Uri.class.getClassLoader());
        image = p.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeInt(year);
        dest.writeInt(songCount);
        dest.writeParcelable(uri, flags);
        dest.writeString(image);
    }

    public String getImage() {
        return image != null ? image : "";
    }
}

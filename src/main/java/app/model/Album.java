/*
 * Holds one album's id, name, counts and image string, and makes it Parcelable so Android can pass
 * it between components. writeToParcel writes a long, a string and two ints, and the Parcel
 * constructor must read them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public long id;
    public String name;
    public int albumCount;
    public String image = "";
    public int songCount;
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        public Album createFromParcel(Parcel p) {
            return new Album(p);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Album(long id, String name, int albumCount, int songCount) {
        this.id = id;
        // A null name becomes "<unknown>"; the Parcel constructor does not apply this
        // substitution.
        this.name = name != null ? name : "<unknown>";
        this.albumCount = albumCount;
        this.songCount = songCount;
    }

    public Album(Parcel p) {
        // The image field is not part of the parcel, so a restored Album keeps its initial empty
        // image.
        id = p.readLong();
        name = p.readString();
        albumCount = p.readInt();
        songCount = p.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(albumCount);
        dest.writeInt(songCount);
    }

    public String getImage() {
        // Returns "" instead of null, so callers can use the result without a null check.
        return image != null ? image : "";
    }
}

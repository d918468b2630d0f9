/*
 * Holds one song's metadata in public fields and moves it between Android components through a
 * Parcel, while also declaring Java serialization. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a new field must sit in the same position in
 * both. Equality and hashing depend only on id, path, title and album.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SongEntry implements Parcelable, Serializable {
    public long id;
    public int type;
    public String title;
    public String path;
    public int size;
    public String artist;
    public List<Object> extras;
    public int year;
    public String duration;
    /**
     * Starts empty for the no-argument constructor, but the Parcel constructor overwrites it with
     * whatever string was written, including null.
     */
    public String album = "";

    public static final Creator<SongEntry> CREATOR = new Creator<SongEntry>() {
        public SongEntry createFromParcel(Parcel in) {
            return new SongEntry(in);
        }

        public SongEntry[] newArray(int size) {
            return new SongEntry[size];
        }
    };

    public SongEntry() {
    }

    public SongEntry(Parcel in) {
        type = in.readInt();
        title = in.readString();
        path = in.readString();
        id = in.readLong();
        size = in.readInt();
        album = in.readString();
        year = in.readInt();
        artist = in.readString();
        duration = in.readString();
        extras = (List<Object>) in.readSerializable();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (SongEntry.class != obj.getClass())
                return false;
            SongEntry songEntry = (SongEntry) obj;
            // Entries matching on these four fields are equal even when type, size, artist, year,
            // duration or extras differ.
            return id == songEntry.id && Objects.equals(path, songEntry.path) && Objects.equals(title, songEntry.title) && Objects.equals(album, songEntry.album);
        }
        return false;
    }

    public int hashCode() {
        return Objects.hash(id, path, title, album);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(id);
        dest.writeInt(size);
        dest.writeString(album);
        dest.writeInt(year);
        dest.writeString(artist);
        dest.writeString(duration);
        // The whole list is serialized as one object, so each element must itself be serializable.
        dest.writeSerializable((Serializable) extras);
    }
}

/*
 * Holds a folder's name, item count, path and parent id, and makes it Parcelable so it can travel
 * in a Bundle or Intent. The Parcel constructor must read string, int, string, int in the same
 * order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderEntry implements Parcelable {
    public String name;
    public int count;
    public String path;
    public int parentId;

    public static final Creator<FolderEntry> CREATOR = new Creator<FolderEntry>() {
        public FolderEntry createFromParcel(Parcel p) {
            return new FolderEntry(p);
        }

        public FolderEntry[] newArray(int size) {
            return new FolderEntry[size];
        }
    };

    /**
     * Stores the arguments as given; a null name or path is kept and parcels back as null.
     */
    public FolderEntry(String name, int count, String path, int parentId) {
        this.name = name;
        this.count = count;
        this.path = path;
        this.parentId = parentId;
    }

    public FolderEntry(Parcel p) {
        name = p.readString();
        count = p.readInt();
        path = p.readString();
        parentId = p.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(path);
        dest.writeInt(parentId);
    }
}

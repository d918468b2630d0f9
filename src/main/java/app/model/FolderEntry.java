package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderEntry implements Parcelable {
    public String path;
    public int count;
    public String label;
    public int order;

    public static final Creator<FolderEntry> CREATOR = new Creator<FolderEntry>() {
        public FolderEntry createFromParcel(Parcel p) {
            return new FolderEntry(p);
        }

        public FolderEntry[] newArray(int size) {
            return new FolderEntry[size];
        }
    };

    public FolderEntry(String path, int count, String label, int order) {
        this.path = path;
        this.count = count;
        this.label = label;
        this.order = order;
    }

    public FolderEntry(Parcel p) {
        path = p.readString();
        count = p.readInt();
        label = p.readString();
        order = p.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(count);
        dest.writeString(label);
        dest.writeInt(order);
    }
}

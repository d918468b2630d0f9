package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public long id;
    public String name;
    public int songCount;
    public String label = "";
    public int order;
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        public Album createFromParcel(Parcel p) {
            return new Album(p);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Album(long id, String name, int songCount, int order) {
        this.id = id;
        this.name = name != null ? name : "<unknown>";
        this.songCount = songCount;
        this.order = order;
    }

    public Album(Parcel p) {
        id = p.readLong();
        name = p.readString();
        songCount = p.readInt();
        order = p.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(songCount);
        dest.writeInt(order);
    }

    public String getLabel() {
        return label != null ? label : "";
    }
}

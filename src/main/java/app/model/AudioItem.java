package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {
    public long id;
    public String path;
    public String artist;
    public int duration;
    public int size;
    public Uri uri;
    public String title;
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel p) {
            return new AudioItem(p);
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    public AudioItem() {
    }

    public AudioItem(Parcel p) {
        id = p.readLong();
        path = p.readString();
        artist = p.readString();
        duration = p.readInt();
        size = p.readInt();
        uri = p.readParcelable(Uri.class.getClassLoader());
        title = p.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(artist);
        dest.writeInt(duration);
        dest.writeInt(size);
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
    }

    public String getTitle() {
        return title != null ? title : "";
    }
}

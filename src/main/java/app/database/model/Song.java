/*
 * Plain data holder whose getters are aliases over three fields. getPath, getSongPath and
 * getLocalPath return songPath; getUri and getStreamUrl return uri; getCoverPath, getCoverUrl and
 * getImageUrl return cover.
 */
package app.database.model;

/**
 * A song: the MediaStore item the loaders build and the {@code favorites_table} row
 * (play lists and favourites, play_list_id -1).
 */
public class Song {

    public String lyrics;

    public String songPath;

    public String uri;

    public String title;

    public int trackNumber;

    public String year;

    /**
     * QueueAdapter compares this id, not songId, with its currentSongId to mark the playing row.
     */
    public long id;

    public long songId;

    public String album;

    public long albumId;

    public String artist;

    public long artistId;

    public String duration;

    public String genre;

    public long playListId;

    // not columns
    public String cover;

    public int order;

    public Song() {
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return songPath;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getLocalPath() {
        return songPath;
    }

    public String getStreamUrl() {
        return uri;
    }

    public String getCoverPath() {
        return cover;
    }

    public String getCoverUrl() {
        return cover;
    }

    public String getImageUrl() {
        return cover;
    }
}

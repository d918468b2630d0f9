package app.database.entity;

/**
 * A play list, the {@code play_list_table} row.
 */
public class PlayList {

    public long id;

    public String name;

    public String image;

    // not columns
    public int songCount;

    public boolean inPlayList;

    public PlayList() {
    }

    public String getName() {
        return name;
    }

    public String getThumbPath() {
        return image;
    }
}

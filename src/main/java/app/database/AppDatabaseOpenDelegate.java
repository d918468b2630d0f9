/*
 * Declares the four app tables and checks their on-disk shape for the Room open helper.
 * createAllTables and onCreate run when the file is first created; onValidateSchema runs when an
 * existing file is opened; dropAllTables clears the tables before a destructive rebuild. The SQL
 * in createAllTables and the column maps in onValidateSchema describe the same schema, so any
 * change to one must be made identically in the other. If they differ, validation fails on open.
 */
package app.database;

import com.simple.music.application.database.AppDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

    /**
     * Receives the create and open callbacks so database-level hooks run after this delegate
     * finishes its table work.
     */
    public final AppDatabase_Impl database;

    /**
     * The version goes to the Room base delegate, which compares it with the version stored in the
     * file to decide whether a migration is needed.
     */
    public AppDatabaseOpenDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite does not reuse play_list_id values from deleted rows, so a
        // stale id held elsewhere never points at a new playlist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_list_table` (`play_list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `thumb_image` TEXT)");
        // The name is the primary key, so saving a second preset with the same CL_NAME fails a
        // plain insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `equalizer_table` (`CL_NAME` TEXT NOT NULL, `CL_SLIDER0` INTEGER NOT NULL, `CL_SLIDER1` INTEGER NOT NULL, `CL_SLIDER2` INTEGER NOT NULL, `CL_SLIDER3` INTEGER NOT NULL, `CL_SLIDER4` INTEGER NOT NULL, PRIMARY KEY(`CL_NAME`))");
        // Column names here, including ALBULM as spelled, must match the validation map exactly,
        // because TableInfo compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_table` (`LYRICS` TEXT, `SONG_PATH` TEXT, `uri` TEXT, `TITLE` TEXT, `TRACK_NUMBER` INTEGER NOT NULL, `YEAR` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SONG_ID` INTEGER NOT NULL, `ALBULM` TEXT, `ALBUM_ID` INTEGER NOT NULL, `ARTIST` TEXT, `ARTIST_ID` INTEGER NOT NULL, `DURATION` TEXT, `GENRE` TEXT, `play_list_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `thumb_image_table` (`thumb_id` TEXT NOT NULL, `image_path` TEXT, PRIMARY KEY(`thumb_id`))");
        // room_master_table stores the schema identity hash that Room checks on later opens;
        // INSERT OR REPLACE with a fixed id keeps it to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ee6203bc7ac35bc80a0c89c57132916')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table is not dropped here, so its row stays until createAllTables replaces
        // it.
        db.execSQL("DROP TABLE IF EXISTS `play_list_table`");
        db.execSQL("DROP TABLE IF EXISTS `equalizer_table`");
        db.execSQL("DROP TABLE IF EXISTS `favorites_table`");
        db.execSQL("DROP TABLE IF EXISTS `thumb_image_table`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, so any creation hooks see tables that already exist.
        database.onCreateBridge(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpenBridge(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table builds an expected TableInfo, reads the live one, and returns failure at the
        // first mismatch, so tables after a failed one are not checked.
        final HashMap<String, TableInfo.Column> _columnsPlayListTable = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag and position in the primary key (1
        // for the sole key column, 0 for others), followed by the default value and source.
        _columnsPlayListTable.put("play_list_id", new TableInfo.Column("play_list_id", "INTEGER", true, 1, null, 1));
        _columnsPlayListTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlayListTable.put("thumb_image", new TableInfo.Column("thumb_image", "TEXT", false, 0, null, 1));
        // With empty foreign-key and index sets, any foreign key or index added to the live table
        // makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayListTable = new TableInfo("play_list_table", _columnsPlayListTable, _foreignKeysPlayListTable, _indicesPlayListTable);
        final TableInfo _existingPlayListTable = TableInfo.read(db, "play_list_table");
        if (!_infoPlayListTable.equals(_existingPlayListTable)) {
            // The message names the mapped entity and prints both descriptions so a mismatch can
            // be found by comparing Expected with Found.
            return new RoomOpenHelper.ValidationResult(false, "play_list_table(com.simple.music.application.database.model.PlayListEntity).\n"
                    + " Expected:\n" + _infoPlayListTable + "\n"
                    + " Found:\n" + _existingPlayListTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEqualizerTable = new HashMap<String, TableInfo.Column>(6);
        _columnsEqualizerTable.put("CL_NAME", new TableInfo.Column("CL_NAME", "TEXT", true, 1, null, 1));
        _columnsEqualizerTable.put("CL_SLIDER0", new TableInfo.Column("CL_SLIDER0", "INTEGER", true, 0, null, 1));
        _columnsEqualizerTable.put("CL_SLIDER1", new TableInfo.Column("CL_SLIDER1", "INTEGER", true, 0, null, 1));
        _columnsEqualizerTable.put("CL_SLIDER2", new TableInfo.Column("CL_SLIDER2", "INTEGER", true, 0, null, 1));
        _columnsEqualizerTable.put("CL_SLIDER3", new TableInfo.Column("CL_SLIDER3", "INTEGER", true, 0, null, 1));
        _columnsEqualizerTable.put("CL_SLIDER4", new TableInfo.Column("CL_SLIDER4", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEqualizerTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEqualizerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEqualizerTable = new TableInfo("equalizer_table", _columnsEqualizerTable, _foreignKeysEqualizerTable, _indicesEqualizerTable);
        final TableInfo _existingEqualizerTable = TableInfo.read(db, "equalizer_table");
        if (!_infoEqualizerTable.equals(_existingEqualizerTable)) {
            return new RoomOpenHelper.ValidationResult(false, "equalizer_table(com.simple.music.application.database.model.CustomPreset).\n"
                    + " Expected:\n" + _infoEqualizerTable + "\n"
                    + " Found:\n" + _existingEqualizerTable);
        }
        // Capacity 15 equals the column count; map order does not matter because equality compares
        // columns by name.
        final HashMap<String, TableInfo.Column> _columnsFavoritesTable = new HashMap<String, TableInfo.Column>(15);
        _columnsFavoritesTable.put("LYRICS", new TableInfo.Column("LYRICS", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("SONG_PATH", new TableInfo.Column("SONG_PATH", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("TRACK_NUMBER", new TableInfo.Column("TRACK_NUMBER", "INTEGER", true, 0, null, 1));
        _columnsFavoritesTable.put("YEAR", new TableInfo.Column("YEAR", "TEXT", false, 0, null, 1));
        // id is the only key column (position 1) even though it sits in the middle of the CREATE
        // statement; column order in SQL does not affect this check.
        _columnsFavoritesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoritesTable.put("SONG_ID", new TableInfo.Column("SONG_ID", "INTEGER", true, 0, null, 1));
        _columnsFavoritesTable.put("ALBULM", new TableInfo.Column("ALBULM", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("ALBUM_ID", new TableInfo.Column("ALBUM_ID", "INTEGER", true, 0, null, 1));
        _columnsFavoritesTable.put("ARTIST", new TableInfo.Column("ARTIST", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("ARTIST_ID", new TableInfo.Column("ARTIST_ID", "INTEGER", true, 0, null, 1));
        _columnsFavoritesTable.put("DURATION", new TableInfo.Column("DURATION", "TEXT", false, 0, null, 1));
        _columnsFavoritesTable.put("GENRE", new TableInfo.Column("GENRE", "TEXT", false, 0, null, 1));
        // play_list_id is not null here, so every favorites row must carry a playlist id.
        _columnsFavoritesTable.put("play_list_id", new TableInfo.Column("play_list_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritesTable = new TableInfo("favorites_table", _columnsFavoritesTable, _foreignKeysFavoritesTable, _indicesFavoritesTable);
        final TableInfo _existingFavoritesTable = TableInfo.read(db, "favorites_table");
        if (!_infoFavoritesTable.equals(_existingFavoritesTable)) {
            return new RoomOpenHelper.ValidationResult(false, "favorites_table(com.simple.music.application.database.model.Song).\n"
                    + " Expected:\n" + _infoFavoritesTable + "\n"
                    + " Found:\n" + _existingFavoritesTable);
        }
        final HashMap<String, TableInfo.Column> _columnsThumbImageTable = new HashMap<String, TableInfo.Column>(2);
        _columnsThumbImageTable.put("thumb_id", new TableInfo.Column("thumb_id", "TEXT", true, 1, null, 1));
        _columnsThumbImageTable.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThumbImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThumbImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThumbImageTable = new TableInfo("thumb_image_table", _columnsThumbImageTable, _foreignKeysThumbImageTable, _indicesThumbImageTable);
        final TableInfo _existingThumbImageTable = TableInfo.read(db, "thumb_image_table");
        if (!_infoThumbImageTable.equals(_existingThumbImageTable)) {
            return new RoomOpenHelper.ValidationResult(false, "thumb_image_table(com.simple.music.application.database.model.ThumbImageEntity).\n"
                    + " Expected:\n" + _infoThumbImageTable + "\n"
                    + " Found:\n" + _existingThumbImageTable);
        }
        // This is reached only when all four tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}

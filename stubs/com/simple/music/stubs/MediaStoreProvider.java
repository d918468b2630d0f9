// Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric does not have;
// written from this app's MediaStore queries (SongViewModel, AlbumViewModel, ArtistViewModel, FolderDetailViewModel,
// SongMoreDialog, PlayListViewModel). Not in the app's manifest: the start and the tests register it, e.g.
// Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY), and fill it with
// resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values).
package com.simple.music.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.mtp.MtpConstants;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A small MediaStore on SQLite, for any volume name ("external", ...):
 * <ul>
 * <li>{@code <volume>/file[/#]}: the files table, with the folders ({@code format} 0x3001, {@code media_type} 0)
 * that the audio rows' {@code parent} ids point at;</li>
 * <li>{@code <volume>/audio/media[/#]}: the audio rows of the files table ({@code media_type} 2);</li>
 * <li>{@code <volume>/audio/albums[/#]} and {@code <volume>/audio/artists[/#]}: views grouping the music rows
 * ({@code is_music=1}) by album_id and artist_id, so they fill as audio is inserted;</li>
 * <li>{@code <volume>/audio/albumart/#}: album art, which this stand-in does not extract (FileNotFoundException).</li>
 * </ul>
 * Inserting audio needs {@code _data} (the file path); {@code duration} (ms), {@code title}, {@code artist},
 * {@code album}, {@code track}, {@code year}, {@code mime_type}, {@code is_music} are taken as given. The provider
 * derives what the platform's provider derives: {@code _display_name}, a missing {@code title} (the file name without
 * extension), "&lt;unknown&gt;" artist/album, the keys, {@code artist_id}, {@code album_id}, {@code parent} (creating the
 * folder rows), {@code _size}, {@code date_added}, {@code date_modified}, {@code is_music} (1 unless given).
 * Deleting audio or file rows also deletes their files, as the platform's provider does.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = MediaStore.AUTHORITY;

    /** files.format of a folder. */
    public static final int FORMAT_FOLDER = MtpConstants.FORMAT_ASSOCIATION;

    private static final int AUDIO_MEDIA = 1;
    private static final int AUDIO_MEDIA_ID = 2;
    private static final int AUDIO_ALBUMS = 3;
    private static final int AUDIO_ALBUMS_ID = 4;
    private static final int AUDIO_ARTISTS = 5;
    private static final int AUDIO_ARTISTS_ID = 6;
    private static final int FILES = 7;
    private static final int FILES_ID = 8;
    private static final int ALBUM_ART_ID = 9;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO_MEDIA);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_MEDIA_ID);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/albums", AUDIO_ALBUMS);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/albums/#", AUDIO_ALBUMS_ID);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/artists", AUDIO_ARTISTS);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/artists/#", AUDIO_ARTISTS_ID);
        URI_MATCHER.addURI(AUTHORITY, "*/file", FILES);
        URI_MATCHER.addURI(AUTHORITY, "*/file/#", FILES_ID);
        URI_MATCHER.addURI(AUTHORITY, "*/audio/albumart/#", ALBUM_ART_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "external.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "_data TEXT UNIQUE,"
                        + "_display_name TEXT,"
                        + "_size INTEGER,"
                        + "format INTEGER,"
                        + "parent INTEGER,"
                        + "date_added INTEGER,"
                        + "date_modified INTEGER,"
                        + "mime_type TEXT,"
                        + "media_type INTEGER DEFAULT 0,"
                        + "title TEXT,"
                        + "title_key TEXT,"
                        + "duration INTEGER,"
                        + "artist TEXT,"
                        + "artist_key TEXT,"
                        + "artist_id INTEGER,"
                        + "album TEXT,"
                        + "album_key TEXT,"
                        + "album_id INTEGER,"
                        + "album_artist TEXT,"
                        + "composer TEXT,"
                        + "track INTEGER,"
                        + "year INTEGER,"
                        + "bookmark INTEGER,"
                        + "is_music INTEGER DEFAULT 0,"
                        + "is_ringtone INTEGER DEFAULT 0,"
                        + "is_alarm INTEGER DEFAULT 0,"
                        + "is_notification INTEGER DEFAULT 0,"
                        + "is_podcast INTEGER DEFAULT 0)");
                // the ids handed out for artists and albums, by their grouping key
                db.execSQL("CREATE TABLE artist_ids (artist_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL UNIQUE)");
                db.execSQL("CREATE TABLE album_ids (album_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL UNIQUE)");
                db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album_id, album, album_key,"
                        + " MIN(artist) AS artist, MIN(artist_id) AS artist_id, MIN(artist_key) AS artist_key,"
                        + " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear, NULL AS album_art"
                        + " FROM audio WHERE is_music=1 GROUP BY album_id");
                db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist_id, artist, artist_key,"
                        + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks"
                        + " FROM audio WHERE is_music=1 GROUP BY artist_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
        return match;
    }

    private static String view(int match) {
        switch (match) {
            case AUDIO_MEDIA:
            case AUDIO_MEDIA_ID:
                return "audio";
            case AUDIO_ALBUMS:
            case AUDIO_ALBUMS_ID:
                return "album_info";
            case AUDIO_ARTISTS:
            case AUDIO_ARTISTS_ID:
                return "artist_info";
            case FILES:
            case FILES_ID:
                return "files";
            default:
                return null;
        }
    }

    /** The rows of the files table that uri and selection name (for insert-able uris only). */
    private static String where(int match, Uri uri, String selection) {
        List<String> clauses = new ArrayList<>();
        if (match == AUDIO_MEDIA || match == AUDIO_MEDIA_ID) {
            clauses.add("media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        } else if (match != FILES && match != FILES_ID) {
            throw new UnsupportedOperationException("Cannot change " + uri);
        }
        if (match == AUDIO_MEDIA_ID || match == FILES_ID) {
            clauses.add("_id=" + ContentUris.parseId(uri));
        }
        if (!TextUtils.isEmpty(selection)) {
            clauses.add("(" + selection + ")");
        }
        return TextUtils.join(" AND ", clauses);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(view(match));
        if (match == AUDIO_MEDIA_ID || match == AUDIO_ALBUMS_ID || match == AUDIO_ARTISTS_ID || match == FILES_ID) {
            qb.appendWhere("_id=" + ContentUris.parseId(uri));
        }
        Cursor cursor = qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case AUDIO_MEDIA:
                return MediaStore.Audio.Media.CONTENT_TYPE;
            case AUDIO_ALBUMS:
                return MediaStore.Audio.Albums.CONTENT_TYPE;
            case AUDIO_ALBUMS_ID:
                return MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE;
            case AUDIO_ARTISTS:
                return MediaStore.Audio.Artists.CONTENT_TYPE;
            case AUDIO_ARTISTS_ID:
                return MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE;
            case AUDIO_MEDIA_ID:
            case FILES_ID:
                // the type of the file itself
                return stringOf(uri, "mime_type");
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = new ContentValues(values);
        long id;
        db.beginTransaction();
        try {
            if (match == AUDIO_MEDIA) {
                fillAudio(db, v);
            } else if (match == FILES) {
                if (v.getAsString(MediaStore.MediaColumns.DATA) != null && !v.containsKey(MediaStore.Files.FileColumns.PARENT)) {
                    v.put(MediaStore.Files.FileColumns.PARENT, folderId(db, new File(v.getAsString(MediaStore.MediaColumns.DATA)).getParentFile()));
                }
            } else {
                throw new UnsupportedOperationException("Cannot insert into " + uri);
            }
            id = db.insert("files", null, v);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (id < 0) {
            return null;
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    /** Completes an audio row as the platform's provider would. */
    private void fillAudio(SQLiteDatabase db, ContentValues v) {
        File file = new File(v.getAsString(MediaStore.MediaColumns.DATA));
        String name = file.getName();
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        if (!v.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) {
            v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        }
        if (TextUtils.isEmpty(v.getAsString(MediaStore.MediaColumns.TITLE))) {
            int dot = name.lastIndexOf('.');
            v.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        }
        if (TextUtils.isEmpty(v.getAsString(MediaStore.Audio.AudioColumns.ARTIST))) {
            v.put(MediaStore.Audio.AudioColumns.ARTIST, MediaStore.UNKNOWN_STRING);
        }
        if (TextUtils.isEmpty(v.getAsString(MediaStore.Audio.AudioColumns.ALBUM))) {
            v.put(MediaStore.Audio.AudioColumns.ALBUM, MediaStore.UNKNOWN_STRING);
        }
        if (!v.containsKey(MediaStore.Audio.AudioColumns.IS_MUSIC)) {
            v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        }
        if (!v.containsKey(MediaStore.MediaColumns.SIZE)) {
            v.put(MediaStore.MediaColumns.SIZE, file.length());
        }
        if (!v.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        if (!v.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            v.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        }
        String titleKey = keyFor(v.getAsString(MediaStore.MediaColumns.TITLE));
        String artistKey = keyFor(v.getAsString(MediaStore.Audio.AudioColumns.ARTIST));
        String albumKey = keyFor(v.getAsString(MediaStore.Audio.AudioColumns.ALBUM));
        v.put(MediaStore.Audio.AudioColumns.TITLE_KEY, titleKey);
        v.put(MediaStore.Audio.AudioColumns.ARTIST_KEY, artistKey);
        v.put(MediaStore.Audio.AudioColumns.ALBUM_KEY, albumKey);
        v.put(MediaStore.Audio.AudioColumns.ARTIST_ID, keyId(db, "artist_ids", "artist_id", artistKey));
        // an album is its name with its album artist, or, lacking that, with its folder
        String albumArtist = v.getAsString("album_artist");
        String albumGroup = albumKey + "\u0001" + (TextUtils.isEmpty(albumArtist) ? file.getParent() : keyFor(albumArtist));
        v.put(MediaStore.Audio.AudioColumns.ALBUM_ID, keyId(db, "album_ids", "album_id", albumGroup));
        v.put(MediaStore.Files.FileColumns.PARENT, folderId(db, file.getParentFile()));
    }

    /** Sort and grouping key of a title, artist or album: lower case, without a leading article. */
    private static String keyFor(String name) {
        String key = name.trim().toLowerCase(Locale.ROOT);
        for (String article : new String[]{"the ", "an ", "a "}) {
            if (key.startsWith(article)) {
                return key.substring(article.length()).trim();
            }
        }
        return key;
    }

    private static long keyId(SQLiteDatabase db, String table, String idColumn, String key) {
        Cursor c = db.query(table, new String[]{idColumn}, "key=?", new String[]{key}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("key", key);
        return db.insert(table, null, v);
    }

    /** The files row of a folder, made (with its own parents) when missing; 0 for the file system root. */
    private static long folderId(SQLiteDatabase db, File dir) {
        if (dir == null || dir.getParentFile() == null) {
            return 0;
        }
        String path = dir.getPath();
        Cursor c = db.query("files", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, path);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, dir.getName());
        v.put(MediaStore.MediaColumns.TITLE, dir.getName());
        v.put("format", FORMAT_FOLDER);
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        v.put(MediaStore.Files.FileColumns.PARENT, folderId(db, dir.getParentFile()));
        v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, dir.lastModified() / 1000);
        return db.insert("files", null, v);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        String where = where(match, uri, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> paths = new ArrayList<>();
        int count;
        db.beginTransaction();
        try {
            Cursor c = db.query("files", new String[]{MediaStore.MediaColumns.DATA}, where, selectionArgs, null, null, null);
            try {
                while (c.moveToNext()) {
                    paths.add(c.getString(0));
                }
            } finally {
                c.close();
            }
            count = db.delete("files", where, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (String path : paths) {
            if (path != null && new File(path).isFile()) {
                new File(path).delete();
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        ContentValues v = new ContentValues(values);
        if (!TextUtils.isEmpty(v.getAsString(MediaStore.MediaColumns.TITLE))) {
            v.put(MediaStore.Audio.AudioColumns.TITLE_KEY, keyFor(v.getAsString(MediaStore.MediaColumns.TITLE)));
        }
        int count = helper.getWritableDatabase().update("files", v, where(match, uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = match(uri);
        if (match != AUDIO_MEDIA_ID && match != FILES_ID) {
            // album art (audio/albumart/#) is not extracted from the audio files
            throw new FileNotFoundException("No file for " + uri);
        }
        String path = stringOf(uri, MediaStore.MediaColumns.DATA);
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** A column of the row that an item uri (audio/media/# or file/#) names, or null. */
    private String stringOf(Uri uri, String column) {
        Cursor c = query(uri, new String[]{column}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}

/*
 * Lazily builds one shared database stored in SimpleMusic.db from the application context.
 * Double-checked locking on the volatile field ensures concurrent first calls build it once;
 * getInstance simply delegates.
 */
package app.database;

import android.content.Context;

import androidx.room.Room;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.database.AppDatabase;

public class AppDatabaseProvider {

    public static volatile AppDatabase instance;

    public static AppDatabase getDatabase() {
        if (instance == null) {
            synchronized (AppDatabaseProvider.class) {
                if (instance == null) {
                    instance = buildDatabase();
                }
            }
        }
        return instance;
    }

    public static AppDatabase getInstance() {
        return getDatabase();
    }

    /**
     * Each call creates a new database object, so calling it directly bypasses the cached
     * instance.
     */
    public static AppDatabase buildDatabase() {
        Context context = BaseApplication.context;

        return Room.databaseBuilder(context, AppDatabase.class, "SimpleMusic.db").build();
    }
}

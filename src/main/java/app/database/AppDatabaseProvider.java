package app.database;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.TransactionExecutor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.database.AppDatabase;
import com.simple.music.application.database.AppDatabase_Impl;

import java.util.concurrent.Executor;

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

    public static AppDatabase buildDatabase() {
        Context context = BaseApplication.context;

        if ("SimpleMusic.db" == null || "SimpleMusic.db".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder");
        }
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        final RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor transactionExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        if (journalMode == RoomDatabase.JournalMode.AUTOMATIC) {
            ActivityManager manager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (manager != null && !manager.isLowRamDevice()) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            } else {
                journalMode = RoomDatabase.JournalMode.TRUNCATE;
            }
        }
        final DatabaseConfiguration configuration = new DatabaseConfiguration(context, "SimpleMusic.db",
                openHelperFactory, migrationContainer,
                null,false,
                journalMode,queryExecutor, transactionExecutor, false,
                true, false, null, null,
                null);

        final String CURSOR_CONVERTER_SUFFIX = "_Impl";
        String fullPackage = AppDatabase.class.getPackage().getName();
        String name = AppDatabase.class.getCanonicalName();
        String postPackageName = fullPackage.isEmpty()
                ? name
                : (name.substring(fullPackage.length() + 1));
        final String implName = postPackageName.replace('.', '_') + CURSOR_CONVERTER_SUFFIX;

        Object clazz = null;
        try {
            String fullName = AppDatabase.class.getPackage().getName() + "." + implName;
            clazz = Class.forName(fullPackage.isEmpty() ? implName : fullName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for "
                    + AppDatabase.class.getCanonicalName() + ". " + implName
                    + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor"
                    + AppDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of "
                    + AppDatabase.class.getCanonicalName());
        }

        RoomDatabase dbImpl = (RoomDatabase) clazz;

        AppDatabase_Impl appDb = (AppDatabase_Impl) dbImpl;

        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(appDb, 1), "0ee6203bc7ac35bc80a0c89c57132916", "9339be2eeefa96ceb83a116cf2ad1bd5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        dbImpl.d_4 = _helper;
        if (_helper instanceof SQLiteCopyOpenHelper) {
            ((SQLiteCopyOpenHelper) _helper).f = configuration;
        }
        boolean wal = false;
        if (configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
            wal = true;
        }
        dbImpl.d_4.setWriteAheadLoggingEnabled(wal);
        dbImpl.h = configuration.callbacks;
        dbImpl.b = configuration.queryExecutor;
        dbImpl.c = new TransactionExecutor(configuration.transactionExecutor);
        dbImpl.f = configuration.allowMainThreadQueries;
        dbImpl.g = wal;
        if (configuration.multiInstanceInvalidation) {
            InvalidationTracker tracker = dbImpl.e;
            new MultiInstanceInvalidationClient(configuration.context, configuration.name, tracker, tracker.d.b);
        }
        return (AppDatabase) dbImpl;
    }
}

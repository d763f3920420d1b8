/*
 * Room plumbing for the chat database: createOpenHelper wraps a RoomOpenHelper callback in the
 * configured SQLite helper, so the table is created or dropped and the open database recorded as
 * Room opens the file. createInvalidationTracker watches the single chat table, clearAllTables
 * empties it in a transaction, and ChatheadDao builds its DAO lazily under a lock.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room's implementation of TD_translator_SnapMyDatabase, found by Room.databaseBuilder: it creates
 * the entity's table at version 1 and hands out one TD_translator_SnapChatheadDao_Impl.
 */
public final class TD_translator_SnapMyDatabase_Impl extends TD_translator_SnapMyDatabase {
    private volatile TD_translator_SnapChatheadDao _tDTranslatorSnapChatheadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The hash passed below identifies this schema; RoomOpenHelper compares it with the one
        // stored in the file and refuses to open on a mismatch at the same version.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT stops SQLite from giving a deleted row's id to a later insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TD_translator_SnapChathead` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `msg1` TEXT, `msg2` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `TD_translator_SnapChathead`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room reads both when it checks that the database is open and tracks its tables.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "0c437538430c74bf64265574f4158a7c");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no views or shadow tables both maps are empty, so observers hear only of changes to
        // this one table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "TD_translator_SnapChathead");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached, and
            // otherwise rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TD_translator_SnapChathead`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public TD_translator_SnapChatheadDao ChatheadDao() {
        // The volatile field lets this unlocked read see only a fully built DAO, and the second
        // check under the lock stops two threads from each building one.
        if (_tDTranslatorSnapChatheadDao != null) {
            return _tDTranslatorSnapChatheadDao;
        }
        synchronized (this) {
            if (_tDTranslatorSnapChatheadDao == null) {
                _tDTranslatorSnapChatheadDao = new TD_translator_SnapChatheadDao_Impl(this);
            }
            return _tDTranslatorSnapChatheadDao;
        }
    }
}

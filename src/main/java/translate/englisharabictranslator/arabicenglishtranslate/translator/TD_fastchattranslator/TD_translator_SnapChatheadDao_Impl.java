/*
 * The Room implementation of the chathead DAO, built around one RoomDatabase. It prepares an
 * insertion adapter and a deletion adapter that bind an entity's fields to SQL parameters. Insert
 * and delete each run inside their own transaction, and the read maps each cursor row back into a
 * new entity by column name.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TD_translator_SnapChatheadDao_Impl implements TD_translator_SnapChatheadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfTD_translator_SnapChathead;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTD_translator_SnapChathead;

    public TD_translator_SnapChatheadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the four fields to parameters 1 to 4 in column order. A null field binds SQL NULL,
        // so a null id lets SQLite assign a new rowid.
        this.__insertionAdapterOfTD_translator_SnapChathead = new EntityInsertionAdapter<TD_translator_SnapChathead>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting insert, such as a duplicate id, fail this statement
                // and throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `TD_translator_SnapChathead`(`id`,`type`,`msg1`,`msg2`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TD_translator_SnapChathead value) {
                if (value.chatheadId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.chatheadId);
                }
                if (value.language == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.language);
                }
                if (value.sourceText == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.sourceText);
                }
                if (value.translatedText == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.translatedText);
                }
            }
        };
        // Deletion binds only the id. A null id binds NULL, and `id` = NULL matches no row, so
        // nothing is deleted.
        this.__deletionAdapterOfTD_translator_SnapChathead = new EntityDeletionOrUpdateAdapter<TD_translator_SnapChathead>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TD_translator_SnapChathead` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TD_translator_SnapChathead value) {
                if (value.chatheadId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.chatheadId);
                }
            }
        };
    }

    @Override
    public Long insertUser(final TD_translator_SnapChathead tdTranslatorSnapChathead) {
        // The transaction is committed only if setTransactionSuccessful is reached. If the insert
        // throws, endTransaction in finally rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite gave the new row. For a null chatheadId, this is the newly
            // generated id.
            Long _result = __insertionAdapterOfTD_translator_SnapChathead.insertAndReturnId(tdTranslatorSnapChathead);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUser(final TD_translator_SnapChathead tdTranslatorSnapChathead) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTD_translator_SnapChathead.handle(tdTranslatorSnapChathead);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TD_translator_SnapChathead> getAllData() {
        final String _sql = "SELECT * FROM TD_translator_SnapChathead";
        // The query takes zero bind arguments. The statement comes from Room's shared pool and is
        // handed back by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means no cancellation signal is used. There is no ORDER BY, so rows come back in
        // whatever order SQLite returns them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are found by name, so SELECT * works whatever the column order is. If a
            // column is missing, this throws before any row is read.
            final int _cursorIndexOfChatheadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "msg1");
            final int _cursorIndexOfTranslatedText = CursorUtil.getColumnIndexOrThrow(_cursor, "msg2");
            // The list is sized from the row count so it does not have to grow while rows are
            // added.
            final List<TD_translator_SnapChathead> _result = new ArrayList<TD_translator_SnapChathead>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TD_translator_SnapChathead _item;
                _item = new TD_translator_SnapChathead();
                // The id is read as null only when the stored value is NULL. Otherwise it is boxed
                // from getLong.
                if (_cursor.isNull(_cursorIndexOfChatheadId)) {
                    _item.chatheadId = null;
                } else {
                    _item.chatheadId = _cursor.getLong(_cursorIndexOfChatheadId);
                }
                _item.language = _cursor.getString(_cursorIndexOfLanguage);
                _item.sourceText = _cursor.getString(_cursorIndexOfSourceText);
                _item.translatedText = _cursor.getString(_cursorIndexOfTranslatedText);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even if mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}

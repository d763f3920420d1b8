/*
 * Keeps the translation history in SQLite: the helper creates Translation_Data when the database
 * file is first made, and each InsertRecord call adds one row through the writable database.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The translation history: one record per translation, in the table Translation_Data.
 */
public class TD_translator_HelperDataBase extends SQLiteOpenHelper {

    public TD_translator_HelperDataBase(Context context) {
        // Version 1 with an empty onUpgrade, so onCreate runs only for a new file and the schema
        // is never changed afterwards.
        super(context, "TranslationHistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Translation_Data (id INTEGER PRIMARY KEY AUTOINCREMENT, lang1 TEXT, text1 TEXT, lang2 TEXT, text2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores text1 in lang1 and its translation text2 in lang2.
     */
    public void InsertRecord(String table, String lang1, String text1, String lang2, String text2) {
        ContentValues values = new ContentValues();
        values.put("lang1", lang1);
        values.put("text1", text1);
        values.put("lang2", lang2);
        values.put("text2", text2);
        // insert signals failure by returning -1, and this method does not pass that result on.
        getWritableDatabase().insert(table, null, values);
    }
}

/*
 * Builds the Room chat database once in onCreate and keeps it in a static field, so getMyDatabase
 * hands the same instance to every caller and returns null until onCreate has run.
 */
package translate.englisharabictranslator.arabicenglishtranslate;

import android.app.Application;

import androidx.room.Room;

import translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator.TD_translator_SnapMyDatabase;

/**
 * The Application: builds the chat database once, when the app starts.
 */
public class TD_translator_SnapGlobal extends Application {

    private static TD_translator_SnapMyDatabase myDatabase;

    public static TD_translator_SnapMyDatabase getMyDatabase() {
        return myDatabase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myDatabase = Room.databaseBuilder(this, TD_translator_SnapMyDatabase.class, TD_translator_SnapMyDatabase.NAME).build();
    }
}

/*
 * Declares the Room database at schema version 1, holding only the chathead table, and gives
 * access to its DAO.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {TD_translator_SnapChathead.class}, version = 1)
public abstract class TD_translator_SnapMyDatabase extends RoomDatabase {

    public static final String NAME = "MyDataBase";

    public abstract TD_translator_SnapChatheadDao ChatheadDao();
}

/*
 * A Room DAO for chat entries. It reads all rows, inserts one and returns its new row id, and
 * deletes one by its primary key.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TD_translator_SnapChatheadDao {

    @Query("SELECT * FROM TD_translator_SnapChathead")
    List<TD_translator_SnapChathead> getAllData();

    @Insert
    Long insertUser(TD_translator_SnapChathead tdTranslatorSnapChathead);

    @Delete
    void deleteUser(TD_translator_SnapChathead tdTranslatorSnapChathead);
}

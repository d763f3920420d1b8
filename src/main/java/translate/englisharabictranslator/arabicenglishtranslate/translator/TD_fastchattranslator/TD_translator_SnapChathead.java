package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One chat message; Room names the table after this class and assigns id on insert.
 */
@Entity
public class TD_translator_SnapChathead {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    Long chatheadId;

    @ColumnInfo(name = "type")
    String language;

    @ColumnInfo(name = "msg1")
    String sourceText;

    @ColumnInfo(name = "msg2")
    String translatedText;
}

package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_utils;

import translate.englisharabictranslator.arabicenglishtranslate.R;

/**
 * Parallel tables, read with one shared index: a language's name, flag, service code and speech code.
 */
public class TD_translator_TranslatorConstants {

    public static final String[] All_languages = {"English", "Arabic"};

    public static final int[] flags = {R.drawable.flag_english, R.drawable.flag_arabic};

    public static final String[] languages_code = {"en", "ar"};

    public static final String[] speach_code = {"en-US", "ar-SA"};
}

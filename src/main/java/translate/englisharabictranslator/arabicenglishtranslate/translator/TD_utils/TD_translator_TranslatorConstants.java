package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_utils;

/**
 * Parallel tables, read with one shared index: a language's name and its service code.
 */
public class TD_translator_TranslatorConstants {

    public static final String[] All_languages = {"English", "Arabic"};

    public static final String[] languages_code = {"en", "ar"};
}

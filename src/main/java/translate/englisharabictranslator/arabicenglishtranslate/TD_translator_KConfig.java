package translate.englisharabictranslator.arabicenglishtranslate;

/**
 * The languages the screen translates between, by their names in TD_translator_TranslatorConstants.
 */
public class TD_translator_KConfig {

    public static String sourceLang = "English";
    public static String targetLang = "Arabic";

    /**
     * Scheme, host and port of the translation service; the system property translate.host points
     * it at another address, such as the stand-in in stubs/.
     */
    public static String translateHost = System.getProperty("translate.host", "https://translate.googleapis.com");
}

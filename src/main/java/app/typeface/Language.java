package app.typeface;

/**
 * The content languages the app knows, each with the code stored in the data and preferences
 * ("PREF_LANGUAGE") and the name shown to the user.
 */
public enum Language {
    LANGUAGE_NULL("", ""),
    LANGUAGE_URDU("UR", "Urdu"),
    LANGUAGE_TRANSLITERATION("TR", "Transliteration"),
    LANGUAGE_ENGLISH("EN", "English"),
    LANGUAGE_ENGLISH_INDIA("EN_IN", "English (India)"),
    LANGUAGE_ARABIC("AR", "Arabic"),
    LANGUAGE_HINDI("HI", "Hindi"),
    LANGUAGE_ASSAMESE("AS", "Assamese"),
    LANGUAGE_MALAYALAM("ML", "Malayalam"),
    LANGUAGE_MANIPURI("MNI", "Manipuri"),
    LANGUAGE_BENGALI("BN", "Bengali"),
    LANGUAGE_TAMIL("TA", "Tamil"),
    LANGUAGE_GUJARATI("GU", "Gujarati"),
    LANGUAGE_TURKISH("TUR", "Turkish");

    private final String code;
    private final String displayName;

    Language(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The language with this code (case-insensitive), or LANGUAGE_NULL for an unknown or null code. */
    public static Language fromCode(String code) {
        for (Language language : values()) {
            if (language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return LANGUAGE_NULL;
    }
}

package taobe.tec.jcc;

import android.icu.text.Transliterator;

/** Converts Chinese text between simplified and traditional characters (ICU's Hans-Hant rules). */
public class JChineseConvertor {
    private static JChineseConvertor instance;
    /**
     * Uses ICU transliterators (API 24 and later) instead of the library's own mapping table.
     */
    private final Transliterator toTraditional = Transliterator.getInstance("Hans-Hant");
    private final Transliterator toSimplified = Transliterator.getInstance("Hant-Hans");

    private JChineseConvertor() {
    }

    public static synchronized JChineseConvertor getInstance() {
        if (instance == null) instance = new JChineseConvertor();
        return instance;
    }

    public String s2t(String text) {
        return text == null ? null : toTraditional.transliterate(text);
    }

    public String t2s(String text) {
        return text == null ? null : toSimplified.transliterate(text);
    }
}

package britenex.buddha.utils;

/**
 * Small text helpers.
 */
public class CommonUtil {

    /**
     * The text as one line for a label: line breaks become spaces and the ends are trimmed.
     */
    public static String templace(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n]+", " ").trim();
    }
}

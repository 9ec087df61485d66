package britenex.buddha.config;

/**
 * Static settings of the client.
 * <p>
 * apiBaseUrl is the one address the network layer talks to: the JSON API ({apiBaseUrl}/api),
 * uploads and plain downloads. It comes from the system property "standin.url", else the
 * environment variable STANDIN_URL, else http://127.0.0.1:8765, and setApiBaseUrl changes it at
 * run time (the start and the tests point it at the stand-in backend on this machine).
 */
public class Config {

    /** Client kind sent with the install report (User.PostDown); the push registration sends the same 1. */
    public static int appType = 1;

    /** true when an account may only be a phone number, false when an email address is accepted too. */
    public static boolean phoneLoginOnly = false;

    /** Set by Utils.setLocale: false only for the traditional-Chinese locale, which turns on text conversion. */
    public static boolean useProductionImId = true;

    public static String apiBaseUrl = trim(firstSet(System.getProperty("standin.url"),
            System.getenv("STANDIN_URL"), "http://127.0.0.1:8765"));

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = trim(url);
    }

    /**
     * Points an absolute http(s) URL at apiBaseUrl: the scheme, host and port are replaced by
     * those of apiBaseUrl, path and query are kept ("http://files.example:9010/?t=9&id=x" becomes
     * apiBaseUrl + "/?t=9&id=x"). URLs already on apiBaseUrl's host, and anything that is not an
     * http(s) URL, come back unchanged.
     */
    public static String url(String url) {
        if (url == null) {
            return null;
        }
        String lower = url.toLowerCase();
        int start;
        if (lower.startsWith("http://")) {
            start = 7;
        } else if (lower.startsWith("https://")) {
            start = 8;
        } else {
            return url;
        }
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String base = apiBaseUrl;
        String baseAuthority = base.substring(base.indexOf("://") + 3);
        if (baseAuthority.indexOf('/') >= 0) {
            baseAuthority = baseAuthority.substring(0, baseAuthority.indexOf('/'));
        }
        if (baseAuthority.equalsIgnoreCase(url.substring(start, end))) {
            return url;
        }
        String rest = url.substring(end);
        return base + (rest.startsWith("/") ? rest : "/" + rest);
    }

    private static String firstSet(String... values) {
        for (String v : values) {
            if (v != null && v.trim().length() > 0) {
                return v.trim();
            }
        }
        return null;
    }

    private static String trim(String url) {
        String u = url.trim();
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }
}

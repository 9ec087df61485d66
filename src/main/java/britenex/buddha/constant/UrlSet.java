package britenex.buddha.constant;

/**
 * Addresses of files on the resource server; the file name from a chat message is appended.
 */
public class UrlSet {
    public static final String FILE_DOWN_PHOTO = "http://resources.example:9010/";
}

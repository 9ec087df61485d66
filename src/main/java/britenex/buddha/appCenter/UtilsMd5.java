/*
 * Hashes a string with MD5 and writes the digest as hex text; a missing algorithm or encoding
 * comes out as an unchecked IllegalStateException.
 */
package britenex.buddha.appCenter;

import java.security.MessageDigest;

public class UtilsMd5 {

    /**
     * MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits.
     */
    public static String encodeByMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking after the shift undoes sign extension: byte -91 (0xA5) shifts to -6, and
                // & 0xF gives 10, so 'a', then 5.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package britenex.buddha.utils;

import android.annotation.SuppressLint;

import java.math.BigInteger;

/**
 * 进制转换工具
 */
public class ParseSystemUtil {
    /**
     * Indexed by num & 1, so only these two entries are ever used.
     */
    static final char[] DIGITS = {
            '0', '1'
    };

    /**
     * 字节格式 转換為字符串類型
     *
     * @param in 字节
     * @return String
     */
    public static String bytesToHex(byte[] in) {
        StringBuffer stringBuffer = new StringBuffer();
        String tmp;
        for (int i = 0; i < in.length; i++) {
            // Masking with 0xFF drops sign extension, so byte -1 gives "ff", not "ffffffff".
            // Single digits are padded, e.g. 0x0A gives "0A".
            tmp = Integer.toHexString(in[i] & 0xFF);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            stringBuffer.append(tmp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 字符串 转換為 字节類型
     *
     * @return byte[]
     */
    public static byte[] hexToBytes(String strHex) {
        int nLen = strHex.length();
        byte[] byteArray = null;
        // Empty input returns null. Pairs are read high digit first: "1F" gives 1*16 + 15 = 31. An
        // odd trailing digit is ignored, and a non-hex digit throws NumberFormatException.
        if (nLen < 1) return null;
        byteArray = new byte[nLen / 2];
        for (int i = 0; i < nLen / 2; i++) {
            byteArray[i] = (byte) (Integer.parseInt(strHex.substring(2 * i + 1, 2 * i + 2), 16)
                    + (16 * Integer.parseInt(strHex.substring(i * 2, i * 2 + 1), 16)));
        }
        return byteArray;
    }

    /**
     * 把16进制的字符串转换成10进制的 int类型的数据
     *
     * @param str 需要处理的字符串
     * @return int类型的数据
     */
    public static int hexToInt(String str) {
        // Only the low 32 bits are kept. "FFFFFFFF" gives -1, and longer input wraps.
        BigInteger bigint = new BigInteger(str, 16);
        int numb2 = bigint.intValue();
        return numb2;
    }

    /**
     * 将整型转換為二进制数据 输出 string 类型
     *
     * @param num 需要转換的整型
     * @return 返回 8 位 二进制数据 例子： 输入  2 ， 返回：00000010
     */
    @SuppressLint("DefaultLocale")
    public static String intToBinary8(int num) {
        // The binary digits are read back as a decimal number so that %08d can pad them: 2 gives
        // "10", then 10, then "00000010". Only 0 to 1023 fit; 1024 needs 11 digits, beyond int.
        // Negative numbers give 32 digits. Both cases throw NumberFormatException.
        String str = Integer.toBinaryString(num);
        int c = Integer.parseInt(str);
        str = String.format("%08d", c);
        return str;
    }

    /**
     * 將十進制 转換為二进制 ，不够的位数用 0 補齊 8 位或是 16 位（二进制超过 8 位时），再去掉最后一位
     *
     * @param num 需要轉換的 十進制 數字
     * @return 組合好的二进制数据
     */
    public static String intToSpacedBinary(int num) {
        String binary2 = Integer.toBinaryString(num);
        int length = binary2.length();
        int c = 8;
        // Pads to 8 digits, or to 16 once the value needs more than 8 (256 and up). Above 16
        // digits it pads to the next multiple of 4.
        if (c < length) {
            c = Math.max(16, (length + 3) / 4 * 4);
        }
        while (binary2.length() < c) {
            binary2 = "0" + binary2;
        }
        String b = "";
        // The 4-digit groups are each followed by a space. The padded length is a multiple of 4,
        // so substring stays inside it.
        for (int i = 0; i < binary2.length(); i = i + 4) {
            b += binary2.substring(i, i + 4) + " ";
        }
        // Drops the trailing space: 5 gives "0000 0101".
        b = b.substring(0, b.length() - 1);
        return b;
    }

    /**
     * 輸入  臨時 id   返回 id 二进制 位数 32 位
     *
     * @param num 十进制id
     * @return 32 位二进制数据
     */
    public static String intToBinary32(int num) {
        // The loop always runs 32 times, so charPos ends at 0 and the result is always 32
        // characters. >>> shifts in zeros, so negative numbers work: -1 gives 32 ones, and 5 gives
        // 29 zeros followed by "101".
        char[] buf = new char[32];
        int charPos = 32;
        do {
            buf[--charPos] = DIGITS[num & 1];
            num >>>= 1;
        } while (charPos > 0);
        return new String(buf, charPos, (32 - charPos));
    }
}

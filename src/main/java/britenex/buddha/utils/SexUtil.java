/*
 * Maps a sex flag or code to an icon or text and back; code 1 means male, and any other code, like
 * false, maps to female.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

public class SexUtil {
    // 根据性别返回性别图标
    public static int getSexIcon(boolean isMale){
        return isMale? R.drawable.icon_male: R.drawable.icon_female;
    }
    public static int getSexIcon(int code){
        return code==1? R.drawable.icon_male: R.drawable.icon_female;
    }
    //根据性别代码返回性别文本
    public static String getSexText(Context context, boolean isMale){
        return isMale? context.getString(R.string.male):context.getString(R.string.female);
    }
    public static String getSexText(Context context, int code){
        return code==1? context.getString(R.string.male):context.getString(R.string.female);
    }

    //根据性别转为代码
    public static int toSexCode(boolean isMale) {
        return isMale ? 1 : 0;
    }

    // 文本为“女”时返回 0，否则返回 1
    public static int parseSexCode(String sexStr) {
        // Only the exact text "女" gives 0; null and any other text give 1.
        return "女".equals(sexStr) ? 0 : 1;
    }

    /**
     * Same rule, compared against the localized female string.
     */
    public static int parseSexCode(Context context,String sexStr) {
        return context.getString(R.string.female).equals(sexStr) ? 0 : 1;
    }
}

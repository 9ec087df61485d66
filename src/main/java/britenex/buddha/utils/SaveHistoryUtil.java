/*
 * Keeps a most-recent-first list of up to eight history strings in the "superservice_ly"
 * preferences file, stored as one comma-joined string under "linya_history". addHistory moves or
 * inserts an entry at the front and trims the tail; getHistory splits the stored string back into
 * a list.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 储存历史记录工具类
 */

public class SaveHistoryUtil {
    private static final String PREF_NAME = "superservice_ly";
    private static final String HISTORY_KEY = "linya_history";


    /**
     * 添加新的记录
     *
     * @param history
     */
    public static void addHistory(String history, Context context) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Empty or null history is ignored. Entries must not contain commas, since a comma would
        // split them into separate entries on the next read.
        if (!TextUtils.isEmpty(history)) {
            String key = preferences.getString(HISTORY_KEY, "");
            // split drops trailing empty strings, so "b,a," gives [b, a], while an empty stored
            // value gives [""].
            String[] result = key.split(",");
            List<String> list = new ArrayList<>(Arrays.asList(result));
            editor = preferences.edit();
            if (list.size() > 0) {
                // An equal existing entry is removed so it moves to the front, e.g. stored
                // "a,b,c," plus "b" becomes "b,a,c,".
                for (int i = 0; i < list.size(); i++) {
                    if (history.equals(list.get(i))) {
                        list.remove(i);
                        break;
                    }
                }
                list.add(0, history);//添加到第一位
                // The list held at most eight entries before the insert, so dropping one from the
                // end restores the limit.
                if (list.size() > 8) {
                    list.remove(list.size() - 1);
                }
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    temp.append(list.get(i) + ",");
                }
                editor.putString(HISTORY_KEY, temp.toString());
                editor.commit();
            } else {
                editor.putString(HISTORY_KEY, history + ",");
                editor.commit();
            }
        }
    }

    /**
     * 获取历史记录
     */
    public static List<String> getHistory(Context context) {
        SharedPreferences preferences;
        preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        String key = preferences.getString(HISTORY_KEY, "");
        String[] result = key.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(result));
        // An empty stored value splits to [""], which is returned as an empty list.
        if (list.size() == 1 && list.get(0).equals("")) {
            list.clear();
        }
        return list;
    }

    /**
     * 清楚历史记录
     */
    public static void clearHistory(Context context) {
        SharedPreferences preferences;
        preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Clears the whole preferences file, not only the history key.
        preferences.edit().clear().commit();
    }
}

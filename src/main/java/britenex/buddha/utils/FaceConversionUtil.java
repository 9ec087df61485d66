/*
 * Turns bracketed emoji codes in chat text into inline images and builds pages of emoji entries.
 * load reads lines of the form drawable-name,code from FileUtil.readEmojiLines into a code-to-name
 * map. It also fills a list of ChatEmoji entries that have a drawable, then splits that list into
 * pages. replaceExpression scans text for bracketed tokens and uses the map to attach scaled
 * ImageSpans, so it replaces nothing until load has filled the map. All of this state lives on the
 * single shared instance.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换工具类
 */
public class FaceConversionUtil {

    /**
     * 每一页表情的个数
     */
    private int pageSize = 20;

    /**
     * Created on the first getInstance call, after which every caller shares its map, list and
     * pages.
     */
    private static FaceConversionUtil instance = null;

    private HashMap<String, String> emojiMap = new HashMap<>();
    private List<ChatEmoji> emojis = new ArrayList<>();
    /**
     * Each page holds pageSize entries, blanks included, plus a trailing delete entry, so 21 in
     * all.
     */
    public List<List<ChatEmoji>> pages = new ArrayList<>();

    private FaceConversionUtil() {
    }

    /**
     * 单例，延迟加载
     **/
    public static FaceConversionUtil getInstance() {
        if (instance == null)
            instance = new FaceConversionUtil();
        return instance;
    }


    /**
     * 对spanableString进行正则判断，如果符合要求，则以表情图片代替
     */
    public SpannableString replaceExpression(Context context, String add, SpannableString spannableString) {
        // Matches '[' followed by one or more characters other than ']' and then ']', so 'a[x]b'
        // yields the token '[x]'.
        String zhengze = "\\[[^\\]]+\\]";// 利用正则表达式去匹配表情，过滤[和]

        final Pattern sinaPatten = Pattern.compile(zhengze,
                Pattern.CASE_INSENSITIVE);
        try {
            // An exception stops the scan, but any spans already set stay on the returned object.
            replaceMatches(context, spannableString, sinaPatten, 0, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }

        return spannableString;
    }

    public SpannableString getImageSpan(Context context, int drawble, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawble);
        // Scaled to a fixed 55 by 55 pixels regardless of screen density, and the span covers the
        // whole string.
        bitmap = Bitmap.createScaledBitmap(bitmap, 55, 55, true);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(imageSpan, 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void replaceMatches(Context context, SpannableString spannableString, Pattern patten, int start, int times) throws Exception {
        Matcher m = patten.matcher(spannableString);
        while (m.find()) {
            final String faceImage = m.group();
            // Each recursive call starts a fresh matcher from index 0, so matches that begin
            // before the last span's end are skipped.
            if (m.start() < start) {
                continue;
            }
            Log.i("value", emojiMap.size() + "");
            String resId = emojiMap.get(faceImage);


            if (TextUtils.isEmpty(resId))
                continue;
            int imgId = context.getResources().getIdentifier(resId, "drawable",
                    context.getPackageName());
            if (imgId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
                // Scales relative to a 48-pixel base: a bitmap 96 pixels wide gives a factor of 2,
                // so its width becomes twice the pixel size of 25 dp.
                float mf = (float) bitmap.getWidth() / 48.0F;
                float mf1 = (float) bitmap.getHeight() / 48.0F;

                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (Utils.dpToPx(context, 25.0F) * mf), (int) (Utils.dpToPx(context, 25.0F) * mf1), true);
                ImageSpan imageSpan = new ImageSpan(bitmap);
                int end = m.start() + faceImage.length();
                spannableString.setSpan(imageSpan, m.start(), end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Recursion handles the rest of the text, and the break ends this loop so it does
                // not go on to set spans for those matches again.
                if (end < spannableString.length()) {
                    // 如果整个字符串还未验证完，则继续。。
                    replaceMatches(context, spannableString, patten, end, 0);
                }
                break;
            }
        }
    }

    public void load(Context context) {
        // Clearing first lets load run again without duplicating entries.
        emojiMap.clear();
        emojis.clear();
        pages.clear();

        loadEmojis(FileUtil.readEmojiLines(context), context);
    }

    private void loadEmojis(List<String> list, Context context) {
        if (list == null)
            return;
        try {
            for (String line : list) {
                // A line without a comma throws here, and the catch below then stops both the
                // remaining lines and page building.
                String[] item = line.split(",");
                String faceName = item[0];

                // Mapped even when no drawable exists, because replaceMatches looks the drawable
                // up again and skips a zero id.
                emojiMap.put(item[1], faceName);

                int imgId = context.getResources().getIdentifier(faceName, "drawable",
                        context.getPackageName());
                if (imgId != 0) {
                    ChatEmoji emoji = new ChatEmoji();
                    emoji.setId(imgId);
                    emoji.setCharacter(item[1]);
                    emoji.setFaceName(faceName);

                    emojis.add(emoji);
                }
            }

            // Example: 45 emojis give ceil(2.25) = 3 pages, and no emojis give no pages.
            int pageCount = (int) Math.ceil(emojis.size() / (double) pageSize);
            for (int i = 0; i < pageCount; i++) {
                pages.add(buildPage(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页
     *
     * @param page 第几页
     */
    private List<ChatEmoji> buildPage(int page) {
        // For page 2 of 45 emojis, the start is 40 and the end is 60 clipped to 45, so the page
        // gets 5 emojis, then 15 blanks and the delete entry.
        int length = pageSize * page;
        int max = pageSize + length;
        max = max > emojis.size() ? emojis.size() : max;

        List<ChatEmoji> result = new ArrayList<>();
        result.addAll(emojis.subList(length, max));

        // 不足一页用空表情补齐
        if (result.size() < pageSize) {
            for (int i = result.size(); i < pageSize; i++) {
                ChatEmoji e = new ChatEmoji();
                result.add(e);
            }
        }

        // 最后一个删除按钮
        if (result.size() == pageSize) {
            ChatEmoji e = new ChatEmoji();
            e.setId(R.drawable.face_del_icon);
            result.add(e);
        }

        return result;
    }

}

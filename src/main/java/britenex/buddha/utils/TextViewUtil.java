package britenex.buddha.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styled text for TextViews: a coloured or resized part of a text, HTML preparation and emoji
 * faces.
 */
public class TextViewUtil {

    /**
     * The text with characters start..end in the given colour.
     */
    public static SpannableStringBuilder getColorText(String text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int[] range = clamp(builder.length(), start, end);
        builder.setSpan(new ForegroundColorSpan(color), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The text with characters start..end at the given size in pixels.
     */
    public static Spannable getSizeSpan(String text, int start, int end, int sizePx) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int[] range = clamp(spannable.length(), start, end);
        spannable.setSpan(new AbsoluteSizeSpan(sizePx), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The text with characters start..end at the given size in pixels and in the given colour.
     */
    public static SpannableStringBuilder buildSizeColorSpan(String text, int start, int end, int sizePx, int color) {
        SpannableStringBuilder builder = getColorText(text, start, end, color);
        int[] range = clamp(builder.length(), start, end);
        builder.setSpan(new AbsoluteSizeSpan(sizePx), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static int[] clamp(int length, int start, int end) {
        int s = Math.max(0, Math.min(start, length));
        int e = Math.max(s, Math.min(end, length));
        return new int[]{s, e};
    }

    /**
     * Plain text made ready for Html.fromHtml: line breaks become &lt;br&gt;.
     */
    public static String formatHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /**
     * Shows the text with its [emoji] codes drawn as faces.
     */
    public static void setText(TextView textView, String text, Context context) {
        String content = text == null ? "" : text;
        textView.setText(FaceConversionUtil.getInstance().replaceExpression(context, content, new SpannableString(content)));
    }
}

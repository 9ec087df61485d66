/*
 * Maps a numeric news category to a display title and a background drawable, both read from the
 * app's resources. Each method starts from a default and replaces it only when the type matches a
 * case, so an unknown type still yields a usable value.
 */
package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.R;

public class NewsUtil {

    /**
     * Returns the String from getString as a CharSequence. Type 610 gives news_rumen, while a type
     * with no case, such as 700, keeps the work_news default.
     */
    public static CharSequence getNewsTitle(Context mContext, int type) {
        String title = mContext.getString(R.string.work_news);
        switch (type) {
            case 0:
                title = mContext.getString(R.string.wait_reviewed);
                break;
            case 100:
                title = mContext.getString(R.string.news_fayin);
                break;
            case 200:
                title = mContext.getString(R.string.news_kaishi);
                break;
            case 300:
                title = mContext.getString(R.string.news_gushi);
                break;
            case 400:
                title = mContext.getString(R.string.news_foyi);
                break;
            case 500:
                title = mContext.getString(R.string.news_yigui);
                break;
            case 600:
                title = mContext.getString(R.string.news_general);
                break;
            case 610:
                title = mContext.getString(R.string.news_rumen);
                break;
            case 620:
                title = mContext.getString(R.string.news_renwu);
                break;
            case 630:
                title = mContext.getString(R.string.news_guoxue);
                break;
            case 640:
                title = mContext.getString(R.string.news_shipin);
                break;
            case 650:
                title = mContext.getString(R.string.news_fashi_zhuanlan);
                break;
            case 690:
                title = mContext.getString(R.string.news_qita);
                break;
            case 1000:
                title = mContext.getString(R.string.news_shijie_fojiao);
                break;
            case 1001:
                title = mContext.getString(R.string.news_zhongguo_fojiao);
                break;
            case 1002:
                title = mContext.getString(R.string.news_zhonghuachan);
                break;
            case 1003:
                title = mContext.getString(R.string.news_shi_tu);
                break;
            case 2001:
                title = mContext.getString(R.string.life);
                break;
        }

        return title;
    }


    /**
     * 获取新闻类型背景样式
     */
    public static int getNewsBackground(int type, Context mcontext) {
        // news_bg7 is the fallback for any type not listed below. That includes 610 to 690, 1000
        // to 1003 and 2001, which have their own titles but share this background.
        int backgroundDrable = R.drawable.news_bg7;
        switch (type) {
            // Types 0 and 300 fall through to one branch and both get news_bg3.
            case 0:
            case 300:
                backgroundDrable = R.drawable.news_bg3;
                break;
            case 100:
                backgroundDrable = R.drawable.news_bg;
                break;
            case 200:
                backgroundDrable = R.drawable.news_bg2;
                break;
            case 400:
                backgroundDrable = R.drawable.news_bg4;
                break;
            case 500:
                backgroundDrable = R.drawable.news_bg5;
                break;
            // As the last case, 600 needs no break to stop; a case added after it would need one,
            // or 600 would fall into it.
            case 600:
                backgroundDrable = R.drawable.news_bg6;

        }

        return backgroundDrable;
    }
}

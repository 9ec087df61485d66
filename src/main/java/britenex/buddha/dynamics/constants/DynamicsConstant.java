package britenex.buddha.dynamics.constants;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.constant.SpConstant;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;

/**
 * What the dynamics screens know about shared content: the type of a shared item (3 news, 10
 * music, 11 book, 22 life article, 24 diary, 100 dynamic), its name and icon, and the link and
 * card built when something is shared.
 */
public class DynamicsConstant {
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_MUSIC = 10;
    public static final int TYPE_BOOK = 11;
    public static final int TYPE_LIFE = 22;
    public static final int TYPE_DIARY = 24;
    public static final int TYPE_DYNAMIC = 100;

    /**
     * Name of a shared item's type, "" for an unknown type.
     */
    public static String getTypeName(Context context, int typeId) {
        switch (typeId) {
            case TYPE_NEWS:
                return context.getString(R.string.dynamic_share_type_news);
            case TYPE_MUSIC:
                return context.getString(R.string.dynamic_share_type_music);
            case TYPE_BOOK:
                return context.getString(R.string.dynamic_share_type_book);
            case TYPE_LIFE:
                return context.getString(R.string.dynamic_share_type_life);
            case TYPE_DIARY:
                return context.getString(R.string.dynamic_share_type_diary);
            case TYPE_DYNAMIC:
                return context.getString(R.string.dynamic_share_type_dynamic);
            default:
                return "";
        }
    }

    /**
     * Icon of a shared item's type, 0 when the type has none.
     */
    public static int getTypeIcon(Context context, int typeId) {
        switch (typeId) {
            case TYPE_NEWS:
            case TYPE_LIFE:
                return R.drawable.menu_news_icon;
            case TYPE_MUSIC:
                return R.drawable.hall_music_icon;
            case TYPE_BOOK:
                return R.drawable.book_icon;
            case TYPE_DYNAMIC:
                return R.drawable.dynamic_circle;
            default:
                return 0;
        }
    }

    /**
     * The icon shown on a shared item in the dynamics list; the same as getTypeIcon.
     */
    public static int getTypeIconRes(Context context, int typeId) {
        return getTypeIcon(context, typeId);
    }

    /**
     * Link to the shared page: the share setting's URL for the type with the id appended, the
     * package code and user code filled in.
     */
    public static String getShareUrl(Context context, int id, String title, int type) {
        String url = null;
        ShareSettingBean setting = new ShareSettingDao(context).findById(type);
        if (setting != null && !TextUtils.isEmpty(setting.getUrl())) {
            url = setting.getUrl() + id;
        }
        if (TextUtils.isEmpty(url)) {
            url = SpConstant.shareUrl + "?t=" + type + "&id=" + id;
        }
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context));
        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith("uc=")))) {
            url = url.replace("uc=", "uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }
        return url;
    }

    /**
     * The same link as getShareUrl, for pages shared as a web page.
     */
    public static String buildShareUrl(Context context, int id, String title, int type) {
        return getShareUrl(context, id, title, type);
    }

    /**
     * The card a share into the dynamics shows: the item's id, type, title, type name and icon and
     * its link.
     */
    public static ShareToDynamicItem buildShareContent(Context context, int id, String title, int type) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", id);
        item.addProperty("Type", type);
        item.addProperty("Content", title == null ? "" : title);
        item.addProperty("Author", "");
        item.addProperty("TypeName", getTypeName(context, type));
        item.addProperty("TypeRes", getTypeIcon(context, type));
        item.addProperty("TypeUrl", getShareUrl(context, id, title, type));
        return new Gson().fromJson(item, ShareToDynamicItem.class);
    }

    /**
     * Text shared with a life article: its title and contents.
     */
    public static String getShareContent(Context context, DayPush dayPush) {
        if (dayPush == null) {
            return "";
        }
        String title = dayPush.getTitle() == null ? "" : dayPush.getTitle();
        String contents = dayPush.getContents() == null ? "" : dayPush.getContents();
        if (TextUtils.isEmpty(contents)) {
            return title;
        }
        return TextUtils.isEmpty(title) ? contents : title + "\n" + contents;
    }
}

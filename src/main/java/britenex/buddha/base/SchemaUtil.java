/*
 * Routes a numeric jump type, as used by menus and banners, to the matching screen of the app. The
 * two entry methods first apply an optional login requirement. Type 1 then opens as a web page in
 * CommonWebActivity, with the user's code and the package code spliced into its URLs; other types
 * go to one of two switch methods. openNativeSchema opens list or home screens by type alone,
 * while openSchemaFromBanner also uses an id and a BannerJumpBean to open detail screens when they
 * are present. Some types start no activity and instead post EventBusMessage values on the default
 * EventBus for a listening screen; the memorial hall detail path fetches its data on a background
 * AsyncTask and opens the screen from the application context when the result arrives.
 */
package britenex.buddha.base;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.SpecialWebActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.BannerJumpBean;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.peifu.PeifuActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.xiyou.WestwardActivity;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局类用于跳转固定页面
 */
public class SchemaUtil {

    /**
     * Same as openSchemaPageWithParam with an empty extra parameter, for callers that have nothing
     * to hand to the web page.
     */
    public static void openSchemaPage(Context context, int isLogin, int type, String url, String loginUrl, String title, boolean isGroup){
        openSchemaPageWithParam(context,isLogin,type,url,loginUrl,title,"",isGroup);
    }

    /**
     * Entry point for a jump. An isLogin of 1 demands a signed-in user. Type 1 means a web page
     * built from url and loginUrl, and any other type goes to openNativeSchema with isGroup as its
     * isEventTarget flag. param is only forwarded to CommonWebActivity for type 1. Nothing is
     * returned and any exception is printed and dropped, so a caller cannot tell whether a screen
     * opened.
     */
    public static void openSchemaPageWithParam(Context context, int isLogin, int type, String url, String loginUrl, String title,String param, boolean isGroup){
        try {
            if(context != null) {
                // Only the value 1 enforces login here; any other isLogin value lets the jump
                // through for a signed-out user, though some types check login again further down.
                if (isLogin == 1 && !UserInfo.isLogin()) {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Type 1 opens whatever the login state; signing in only changes the URLs, not
                    // whether the page opens.
                    if (type==1) {
                        if(UserInfo.isLogin()){
                            // The URL-encoded user code is appended to the very end of url, so url
                            // is expected to end with the query key that takes it; for example a
                            // code of a/b turns a url ending in code= into code=a%2Fb. Signed-out
                            // users get url unchanged.
                            url = url + URLEncoder.encode(MainApplication.userInfo.getCode());
                            if(!TextUtils.isEmpty(loginUrl)) {
                                loginUrl = loginUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                            } else {
                                // When signed in, an empty or null loginUrl becomes an empty
                                // string, so CommonWebActivity gets "" rather than null; when
                                // signed out, a null loginUrl is passed on as null.
                                loginUrl = "";
                            }
                        }
                        // Each occurrence of p= gets the package code inserted after it, so a url
                        // containing p=&code= with package code X becomes p=X&code=.
                        // String.replace matches the text anywhere, including the end of a longer
                        // key such as ap=. An empty loginUrl skips the replacement and is passed
                        // through as is.
                        CommonWebActivity.launch(context, title,
                                url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context)),
                                TextUtils.isEmpty(loginUrl)?loginUrl:loginUrl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context)),
                                false,true,param);
                    }else {
                        // isGroup becomes isEventTarget, which decides for the event-driven types
                        // whether a second EventBus message is posted.
                        SchemaUtil.openNativeSchema(context,type,isGroup);
                    }
                }
            }
        }catch (Exception e){
            // Exceptions from building the URLs or starting an activity end here; the user sees
            // nothing and the caller is not told.
            e.printStackTrace();
        }
    }


    /**
     * Banner variant of openSchemaPageWithParam: the login gate and the type 1 web handling are
     * the same, but other types go to openSchemaFromBanner together with paramId, the banner bean,
     * title and url, so detail screens can be opened.
     */
    public static void openSchemaWithBannerExtra(Context context, int isLogin, int type, String url, String loginUrl, String title, String param,int paramId, BannerJumpBean data, boolean isGroup){
        try {
            if(context != null) {
                if (isLogin == 1 && !UserInfo.isLogin()) {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (type==1) {
                        if(UserInfo.isLogin()){
                            url = url + URLEncoder.encode(MainApplication.userInfo.getCode());
                            if(!TextUtils.isEmpty(loginUrl)) {
                                loginUrl = loginUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                            } else {
                                loginUrl = "";
                            }
                        }
                        CommonWebActivity.launch(context, title,
                                url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context)),
                                TextUtils.isEmpty(loginUrl)?loginUrl:loginUrl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context)),
                                false,true,param);
                    }else {
                        // url and title reach openSchemaFromBanner without the user code or
                        // package code, since that rewriting only runs for type 1; type 28 uses
                        // them exactly as given.
                        SchemaUtil.openSchemaFromBanner(context,type,paramId,data,title,url,isGroup);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Opens the screen for a type with no item id, so no detail page is reached from here. Types
     * 1, 4, 28, 31, 33 and any value outside 2 to 34 match no case and do nothing. Several cases
     * check login or package flavour on their own, apart from the caller's isLogin gate, and
     * isEventTarget only matters for types 21, 23 and 27.
     */
    public static void openNativeSchema(Context context,int type,boolean isEventTarget) {
        if(context != null) {
            try {
                switch (type) {
                    case 2:   //共修
                        context.startActivity(new Intent(context, GxListActivity.class));
                        break;
                    case 3:   //新闻
                        context.startActivity(new Intent(context, NewsHomeActivity.class));
                        break;
                    case 5:   //黄历
                        context.startActivity(new Intent(context, CalendarActivity.class));
                        break;
                    case 6:   //消息
                        if (UserInfo.isLogin()) {
                            ActivityUtil.startActivity(context, MessageHomeActivity.class);
                        } else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                        break;
                    case 7:  //寺院活动
                        // Three package flavours open the temple activity list directly; in any
                        // other build an EventBusMessage is posted instead and no activity is
                        // started here, leaving the switch to a listener.
                        if(PackageJudgeUtil.isFjPackage(context)||PackageJudgeUtil.isFjyyPackage(context)||PackageJudgeUtil.isWnlPackage(context)) {
                            context.startActivity(new Intent(context, TempleActiveActivity.class));
                        }else {
                            EventBus.getDefault().post(new EventBusMessage(351));
                        }
                        break;
                    case 8:  //居士详情
                        // Types 8 and 9 open the same MasterNewActivity and differ only in the int
                        // type extra, 0 or 1.
                        context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                        break;
                    case 9:  //法师详情
                        context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 1));
                        break;
                    case 10:  //佛音仙乐
                        context.startActivity(new Intent(context, NewMusicsActivity.class));
                        break;
                    case 11:  //经书
                        context.startActivity(new Intent(context, BookHomeActivity.class));
                        break;
                    case 12:  //修法、坛城
                        // In the Zhc package flavour this type is ignored with no screen and no
                        // toast; types 14, 16 and 24 follow the same rule.
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, AddWorkActivity.class));
                        }
                        break;
                    case 13: //佛堂
                        // fotang_type 1 opens FoTangActivity in its first mode; type 17 reuses the
                        // same extra with the value 2.
                        context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                        break;
                    case 14:  //禅心房
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, ZenCenterActivity.class));
                        }
                        break;
                    case 15: //许愿树
                        context.startActivity(new Intent(context, WishTreeActivity.class));
                        break;
                    case 16: //放生
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, ReleasePoolActivity.class));
                        }
                        break;
                    case 17: //寺院列表
                        if (PackageJudgeUtil.isSqyPackage(context)){
                            // Both branches pass fotang_type 2; only the activity class depends on
                            // whether this is the Sqy package flavour.
                            context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 2));
                        }else {
                            context.startActivity(new Intent(context, TempleActivity.class).putExtra("fotang_type", 2));
                        }
                        break;
                    case 18: //忏悔室
                        // Unlike types 6, 21, 22, 32 and 34, the three card rooms 18 to 20 only
                        // show the not-logged-in toast and return, without opening the login
                        // screen.
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Types 18, 19 and 20 share CardActivity and differ only in the title
                        // string and a groupId of 3, 4 or 5; card_authority is the string "1" in
                        // all three, not an int.
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.chanhui_shi))
                                .putExtra("groupId", 3).putExtra("card_authority", "1"));
                        break;
                    case 19: //发愿室
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.fayuan_shi))
                                .putExtra("groupId", 4).putExtra("card_authority", "1"));
                        break;
                    case 20: //回向室
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.huixiang_shi))
                                .putExtra("groupId", 5).putExtra("card_authority", "1"));
                        break;
                    case 21:  //通过事件切换页面

                        // The EventBusMessage is posted only for a signed-in user; a signed-out
                        // user is sent to LoginActivity instead.
                        if(UserInfo.isLogin()) {
                            EventBus.getDefault().post(new EventBusMessage(327));
                            // The follow-up message is posted only when the caller says it is not
                            // itself the event target; types 23 and 27 pair their own first
                            // message with the same follow-up.
                            if(!isEventTarget) {
                                EventBus.getDefault().post(new EventBusMessage(341));
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case 22:
                        if (UserInfo.isLogin()){
                            context.startActivity(new Intent(context, NewLightHomeActivity.class));
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case 23:  //通过事件切换页面
                        // Unlike type 21, this posts without any login check.
                        EventBus.getDefault().post(new EventBusMessage(279));
                        if(!isEventTarget) {
                            EventBus.getDefault().post(new EventBusMessage(341));
                        }
                        break;
                    case 24:  //功德
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, DonateHomeWebActivity.class));
                        }
                        break;
                    case 25:
                        context.startActivity(new Intent(context, ChaoDuActivity.class));
                        break;
                    case 26:
                        context.startActivity(new Intent(context,YuFoActivity.class));
                        break;
                    case 27:  //通过事件切换页面
                        EventBus.getDefault().post(new EventBusMessage(340));
                        if(!isEventTarget) {
                            EventBus.getDefault().post(new EventBusMessage(341));
                        }
                        break;
                    case 29:
                        context.startActivity(new Intent(context, PeifuActivity.class));
                        break;
                    case 30: //西游
                        context.startActivity(new Intent(context, WestwardActivity.class));
                        break;
                    case 32: //纪念堂
                        if (UserInfo.isLogin()){
                            context.startActivity(new Intent(context, MemorialHallActivity.class));
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                        break;
                    case 34:  //问答
                        if (UserInfo.isLogin()){
                            context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                }
            }catch (Exception e){
                // Failures are printed and swallowed, so a failing case leaves the user on the
                // current screen.
                e.printStackTrace();
            }
        }
    }


    /**
     * Banner-side twin of openNativeSchema: most cases open the same screens, but types 2, 7, 10,
     * 11, 23 and 32 open a detail view when id is positive. For 10, 11 and 23, data must also be
     * non-null. Otherwise they fall back to the list screen or event. Type 28 exists only here.
     * Unmatched types do nothing, and exceptions are printed and dropped.
     */
    public static void openSchemaFromBanner(Context context,int type,int id,
                                         BannerJumpBean data,String title,String url,boolean isEventTarget){
        if(context != null) {
            try {
                switch (type) {
                    case 2: //共修详情
                        // A positive id selects the item to show; zero or a negative id falls back
                        // to the list, so a banner without an item still lands somewhere.
                        if(id > 0){
                            context.startActivity(new Intent(context, GxActivity.class).putExtra("gongxiu_id", id));
                        }else {
                            context.startActivity(new Intent(context, GxListActivity.class));
                        }
                        break;
                    case 3:   //新闻
                        context.startActivity(new Intent(context, NewsHomeActivity.class));
                        break;
                    case 5:   //黄历
                        context.startActivity(new Intent(context, CalendarActivity.class));
                        break;
                    case 6:   //消息
                        if (UserInfo.isLogin()) {
                            ActivityUtil.startActivity(context, MessageHomeActivity.class);
                        } else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                        break;
                    case 7:  //寺院活动
                        // With no id, the package check here covers two flavours rather than the
                        // three used in openNativeSchema, so in the Wnl flavour this path posts
                        // the event instead of opening the list.
                        if (id > 0) {
                            context.startActivity(new Intent(context, ActiveDetail.class).putExtra("Id", id));
                        } else {
                            if(PackageJudgeUtil.isFjPackage(context)||PackageJudgeUtil.isFjyyPackage(context)) {
                                context.startActivity(new Intent(context, TempleActiveActivity.class));
                            }else {
                                EventBus.getDefault().post(new EventBusMessage(351));
                            }
                        }
                        break;
                    case 8:  //居士详情
                        context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                        break;
                    case 9:  //法师详情
                        context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 1));
                        break;
                    case 10:  //佛音仙乐--详情
                        // Needs both a positive id and a non-null bean. The bean's fields are
                        // copied one by one into a DtoSanskritSound, which MusicPlayerActivity
                        // receives under the sanskrit_sound extra. The song's own id comes from
                        // data.getId(), while the id argument only picks the branch.
                        if (id > 0) {
                            if (data != null) {
                                DtoSanskritSound dtoSanskritSound = new DtoSanskritSound();
                                dtoSanskritSound.setId(data.getId());
                                dtoSanskritSound.setBuddhaMachine(data.isBuddhaMachine());
                                dtoSanskritSound.setCreateTime(data.getCreateTime());
                                dtoSanskritSound.setDescription(data.getDescription());
                                dtoSanskritSound.setDownloadComplete(data.isDownloadComplete());
                                dtoSanskritSound.setDownLoadList(data.isDownLoadList());
                                dtoSanskritSound.setDownloadTaskId(data.getDownloadTaskId());
                                dtoSanskritSound.setDownType(data.getDownType());
                                dtoSanskritSound.setMorningEveningClasses(data.isMorningEveningClasses());
                                dtoSanskritSound.setPlay(data.isPlay());
                                dtoSanskritSound.setSanskritSoundTypeId(data.getSanskritSoundTypeId());
                                dtoSanskritSound.setSavePath(data.getSavePath());
                                dtoSanskritSound.setSinger(data.getSinger());
                                dtoSanskritSound.setSize(data.getSize());
                                dtoSanskritSound.setSoFarBytes(data.getSoFarBytes());
                                dtoSanskritSound.setSongWordsUrl(data.getSongWordsUrl());
                                dtoSanskritSound.setSpread(data.isSpread());
                                dtoSanskritSound.setTitle(data.getTitle());
                                dtoSanskritSound.setTotalAudition(data.getTotalAudition());
                                dtoSanskritSound.setTotalDown(data.getTotalDown());
                                dtoSanskritSound.setUrl(data.getUrl());
                                context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound", dtoSanskritSound));
                            } else {
                                context.startActivity(new Intent(context, NewMusicsActivity.class));
                            }
                        } else {
                            context.startActivity(new Intent(context, NewMusicsActivity.class));
                        }
                        break;
                    case 11:  //经书--详情
                        // Same positive-id and non-null rule as type 10, but the copied BookBean
                        // is handed to BookManage.openBook rather than placed in an Intent; only
                        // the fields set below are carried over from the banner bean.
                        if (id > 0) {
                            if (data != null) {
                                BookBean bookBean = new BookBean();
                                bookBean.setAuthor(data.getAuthor());
                                bookBean.setCreateTime(data.getCreateTime());
                                bookBean.setDescription(data.getDescription());
                                bookBean.setIsDown(data.getIsDown());
                                bookBean.setIsInTemple(data.getIsInTemple());
                                bookBean.setLastReadTime(data.getLastReadTime());
                                bookBean.setLogoUrl(data.getLogoUrl());
                                bookBean.setParentId(data.getParentId());
                                bookBean.setScriptureBookId(data.getScriptureBookId());
                                bookBean.setScriptureBookType(data.getScriptureBookType());
                                bookBean.setSize(data.getSize());
                                bookBean.setTitle(data.getTitle());
                                bookBean.setTotalDown(data.getTotalDown());
                                bookBean.setTotalRead(data.getTotalRead());
                                bookBean.setTotalShare(data.getTotalShare());
                                bookBean.setType(data.getType());
                                bookBean.setUrl(data.getUrl());
                                BookManage manage = new BookManage(context);
                                manage.openBook(bookBean);
                            } else {
                                context.startActivity(new Intent(context, BookHomeActivity.class));
                            }
                        } else {
                            context.startActivity(new Intent(context, BookHomeActivity.class));
                        }
                        break;
                    case 12:  //修法、坛城
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, AddWorkActivity.class));
                        }
                        break;
                    case 13: //佛堂
                        context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                        break;
                    case 14:  //禅心房
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, ZenCenterActivity.class));
                        }
                        break;
                    case 15: //许愿树
                        context.startActivity(new Intent(context, WishTreeActivity.class));
                        break;
                    case 16: //放生
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, ReleasePoolActivity.class));
                        }
                        break;
                    case 17: //寺院列表
                        if (PackageJudgeUtil.isSqyPackage(context)){
                            context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 2));
                        }else {
                            context.startActivity(new Intent(context, TempleActivity.class).putExtra("fotang_type", 2));
                        }
                        break;
                    case 18: //忏悔室
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.chanhui_shi))
                                .putExtra("groupId", 3).putExtra("card_authority", "1"));
                        break;
                    case 19: //发愿室
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.fayuan_shi))
                                .putExtra("groupId", 4).putExtra("card_authority", "1"));
                        break;
                    case 20: //回向室
                        if (!UserInfo.isLogin()) {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(new Intent(context, CardActivity.class)
                                .putExtra("card_title", context.getString(R.string.huixiang_shi))
                                .putExtra("groupId", 5).putExtra("card_authority", "1"));
                        break;
                    case 21:  //通过事件切换页面

                        if(UserInfo.isLogin()) {
                            EventBus.getDefault().post(new EventBusMessage(327));
                            if(!isEventTarget) {
                                EventBus.getDefault().post(new EventBusMessage(341));
                            }
                        }else{
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case 22:
                        if (UserInfo.isLogin()){
                            context.startActivity(new Intent(context, NewLightHomeActivity.class));
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case 23:  //动态详情
                        // A positive id with a bean opens DynamicDetailActivity with a
                        // DynamicListModel copied field by field from data; otherwise the same
                        // EventBus pair as type 23 in openNativeSchema is posted.
                        if (id > 0) {
                            if (data != null) {
                                DynamicListModel dynamicData = new DynamicListModel();
                                dynamicData.setAddress(data.getAddress());
                                dynamicData.setCityId(data.getCityId());
                                dynamicData.setCode(data.getCode());
                                dynamicData.setComments(data.getComments());
                                dynamicData.setContents(data.getContents());
                                dynamicData.setCreateTime(data.getCreateTime());
                                dynamicData.setFaceImageCode(data.getFaceImageCode());
                                dynamicData.setId(data.getId());
                                dynamicData.setIsDel(data.getIsDel());
                                dynamicData.setIsMaster(data.getIsMaster());
                                dynamicData.setIsMasterAuth(data.getIsMasterAuth());
                                dynamicData.setIsRecommand(data.getIsRecommand());
                                dynamicData.setIsTempleAuth(data.getIsTempleAuth());
                                dynamicData.setIsThumb(data.getIsThumb());
                                dynamicData.setLat(data.getLat());
                                dynamicData.setLon(data.getLon());
                                dynamicData.setMemo(data.getMemo());
                                dynamicData.setName(data.getName());
                                dynamicData.setOrders(data.getOrders());
                                dynamicData.setRealName(data.getRealName());
                                dynamicData.setRId(data.getRId());
                                dynamicData.setSex(data.getSex());
                                dynamicData.setShareObject(data.getShareObject());
                                dynamicData.setSignFaith(data.getSignFaith());
                                dynamicData.setTags(data.getTags());
                                dynamicData.setTopicContents(data.getTopicContents());
                                dynamicData.setTopicId(data.getTopicId());
                                dynamicData.setTotalComments(data.getTotalComments());
                                dynamicData.setTotalGifts(data.getTotalGifts());
                                dynamicData.setTotalShares(data.getTotalShares());
                                dynamicData.setTotalThumbs(data.getTotalThumbs());
                                dynamicData.setTypeId(data.getTypeId());
                                dynamicData.setUpdateTime(data.getUpdateTime());
                                context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("dynamic_data", dynamicData));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(279));
                                if (!isEventTarget) {
                                    EventBus.getDefault().post(new EventBusMessage(341));
                                }
                            }
                        } else {
                            EventBus.getDefault().post(new EventBusMessage(279));
                            if (!isEventTarget) {
                                EventBus.getDefault().post(new EventBusMessage(341));
                            }
                        }
                        break;
                    case 24:  //功德
                        if (!PackageJudgeUtil.isZhcPackage(context)) {
                            context.startActivity(new Intent(context, DonateHomeWebActivity.class));
                        }
                        break;
                    case 25:
                        context.startActivity(new Intent(context, ChaoDuActivity.class));
                        break;
                    case 26:
                        context.startActivity(new Intent(context,YuFoActivity.class));
                        break;
                    case 27:  //通过事件切换页面
                        EventBus.getDefault().post(new EventBusMessage(340));
                        if(!isEventTarget) {
                            EventBus.getDefault().post(new EventBusMessage(341));
                        }
                        break;
                    case 28:  //特殊webview跳转
                        // Title, id and url go to SpecialWebActivity exactly as received: no user
                        // code or package code is added as for type 1, and id is sent even when it
                        // is zero or negative.
                        Intent intent = new Intent(context, SpecialWebActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("toId", id);
                        intent.putExtra("toUrl", url);
                        context.startActivity(intent);
                        break;
                    case 29:
                        context.startActivity(new Intent(context, PeifuActivity.class));
                        break;
                    case 30: //西游
                        context.startActivity(new Intent(context, WestwardActivity.class));
                        break;
                    case 32: //纪念堂
                        if (UserInfo.isLogin()){
                            // A positive id needs the hall data fetched first, so the screen is
                            // opened later by GetHall when the fetch completes, not here; without
                            // an id the plain hall screen opens at once.
                            if (id>0){
                                GetHall getDataTask = new GetHall();
                                // The id is wrapped in an Integer[] because doInBackground casts
                                // its Object[] params to Integer[]; passing the id as a loose
                                // vararg would build an Object[] and that cast would throw.
                                getDataTask.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{id});
                            }else {
                                context.startActivity(new Intent(context, MemorialHallActivity.class));
                            }
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                        break;
                    case 34:  //问答
                        if (UserInfo.isLogin()){
                            context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                        }else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * 查询纪念堂数据
     */
    static class GetHall extends AsyncTask {
        /**
         * Raw AsyncTask, so parameters and result are plain Object and the casts below carry the
         * real types. The constructor is private, yet SchemaUtil can call it because an enclosing
         * class can reach the private members of its nested class.
         */
        private GetHall() {}

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a background thread and hands the params array to fetchHall.
            return fetchHall((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread with the value from doInBackground, which is null when the
            // fetch failed.
            showHall((DtoMemorialHallBean) result);
        }

        /**
         * Only integers[0] is read; an empty array throws inside the try below and so yields null
         * rather than crashing.
         */
        protected DtoMemorialHallBean fetchHall(Integer... integers) {
            DtoMemorialHallBean dataBean = null;
            try {
                DtoMemorialHallBean dto = new DtoMemorialHallBean();
                DataHandle data = new DataHandle(dto);
                // Builds the request for the id with AppCallPost.GetHall, and DataHandle parses
                // the reply with a Gson TypeToken naming DtoMemorialHallBean as the target type;
                // getResult() supplies the parsed bean.
                dataBean = (DtoMemorialHallBean) data.appCallPost(AppCallPost.GetHall(integers[0]), new TypeToken<DtoMemorialHallBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                // Any failure goes to ExCatch.handle and leaves dataBean null, which showHall
                // treats as nothing to show.
                ExCatch.handle(e);
            }
            return dataBean;
        }

        /**
         * Opens the hall home screen with the fetched bean under the data extra; a null result
         * opens nothing and shows no message.
         */
        protected void showHall(DtoMemorialHallBean result) {
            super.onPostExecute(result);
            if(result != null) {
                // GetHall holds no reference to the caller's Context, so the application instance
                // starts the activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting
                // an activity from a non-activity context.
                MainApplication.getInstance().startActivity(new Intent(MainApplication.getInstance(), MemorialHallHomeActivity.class).putExtra("data", result).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}

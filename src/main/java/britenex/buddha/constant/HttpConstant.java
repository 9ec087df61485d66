/*
 * Collects the web page and service addresses the app opens or requests as String constants, each
 * inlined by Java into the classes that use it. Many end in an open or empty query parameter, so
 * callers build the final address by appending values. None of the strings has placeholders, so
 * nothing here fills in values itself.
 */
package britenex.buddha.constant;

/**
 * 网络请求地址常亮
 *
 */

public interface HttpConstant {


    String privacyPolicyUrl = "https://m.site.example/private.html";//隐私协议
    String appToPayUrl = "https://wx.site.example/temple/AppToPay.aspx";//字符串前缀——充值预置个数
    String apkDownloadUrl = "http://mediacdn.site.example/Media/apk/app.apk";
    String siteIntroUrl = "https://m.site.example/sitintro.html";
    /**
     * The four news addresses each carry a fixed id in the query, so they always open those same
     * items and take nothing appended.
     */
    String newsUrl54442 = "http://m.site.example/h5/news.html?t=2&id=54442";
    String newsUrl54435 = "http://m.site.example/h5/news.html?t=2&id=54435";
    String newsUrl55159 = "https://m.site.example/h5/news.html?t=2&id=55159";
    String newsUrl55158 = "https://m.site.example/h5/news.html?t=2&id=55158";
    String gdyUrl = "https://m.site.example/h5/gdy/gdy.html?uc=";
    String buddhaZipUrl = "https://media2.site.example/Media/buddha/buddha_android.zip";//初始化音乐
    /**
     * Ends in a bare question mark, so the query parameters go after it as name=value pairs joined
     * by '&'.
     */
    String weatherInfoUrl = "https://restapi.amap.com/v3/weather/weatherInfo?";
    String agreementUrl = "https://m.site.example/agreement.html";
    String rewardUrl = "https://wx.site.example/temple/reward.html?id=";//支付界面
    /**
     * The uid parameter sits after '#', in the fragment, which browsers keep on the page rather
     * than send to the server. The page's own script reads the appended uid, here and in
     * blessMyUrl.
     */
    String blessSendUrl = "https://m.site.example/h5/bless/send/index.html#/?uid=";
    String blessMyUrl = "https://m.site.example/h5/bless/my/index.html#/?uid=";
    String membersUrl = "https://m.site.example/membersm.html";
    String xiuxingUrl = "https://m.site.example/xiuxingsm.html";
    String qujingUrl = "https://m.site.example/qujingsm.html";
    String peifuUrl = "https://m.site.example/peifusm.html";
    String showMercyUrl = "https://m.site.example/showMercy.html";
    String lightSupplyUrl = "http://m.site.example/lightsupply.html";//保持幢盏常明
    String jisiUrl = "https://m.site.example/jisism.html";
    String signUrl = "https://m.site.example/signsm.html";
    String dayUrl = "https://m.site.example/dayism.html";
    String yufoUrl = "https://m.site.example/yufosm.html";//皈依佛门
    String chaoduUrl = "https://m.site.example/chaodusm.html";
    /**
     * All three parameters start empty, and simple concatenation fills only the last one, id. With
     * id 7 the result ends p=&uc=&id=7, and p and uc stay empty unless a caller replaces them.
     */
    String gdIndexUrl = "https://m.site.example/h5/gdindex.html?p=&uc=&id=";//供状
    String chanxiuUrl = "https://m.site.example/chanxiusm.html";
    String zuochanUrl = "https://m.site.example/zuochansm.html";
    String memorialHallUrl = "https://m.site.example/h5/memorial/index.html?uid=";//忆念堂
    String memorialHallSmUrl = "https://m.site.example/memorialHallsm.html";//忆念堂
    String gongxiuSmUrl = "http://m.site.example/gxsm.html";

    String lightH5Url = "https://wx.site.example/bmfh5/light.html?p=&uc=&id=";//全民供僧
    String myTempleUrl = "https://wx.site.example/temple/my.html?p=&uc=&id=";//我的庙
    String getRewardUrl = "https://wx.site.example/temple/getReward.html?p=&uc=&id=";
    String getRewardNewUrl = "https://wx.site.example/temple/getRewardNew.html?p=&uc=&id=";
    String lampRecordUrl = "https://wx.site.example/temple/lampRecord.html?p=&uc=&id=";//点灯记录
    /**
     * Has no scheme and no .html, unlike lampViewUrl, so it is part of an address rather than one
     * that can be loaded.
     */
    String lampViewPath = "wx.site.example/temple/lampview";
    String lampViewUrl = "https://wx.site.example/temple/lampview.html?lid=";//灯
    String rewardIntroduceUrl = "https://wx.site.example/temple/rewardIntroduce.html";
    String rewardIntroduceBmfUrl = "https://wx.site.example/bmfh5/rewardIntroduce.html";
    String zhengshuUrl = "https://wx.site.example/temple/zhengshu.html?lid=";
    String gdzsUrl = "https://wx.site.example/temple/gdzs.html?lid=";
    /**
     * Any text containing xszsHtmlPath also contains zsHtmlPath, so where both are looked for in
     * one address the longer one must be tested first.
     */
    String zsHtmlPath = "zs.html?";
    String xszsHtmlPath = "xszs.html?";
    String questionLibUrl = "https://m.site.example/h5/QuestionLib.html?p=&t=2&uc=&id=";
    String lampBestUrl = "https://wx.site.example/kys/lampbest.html?p=";
    String myLampUrl = "https://wx.site.example/temple/mylamp.html?p=&uc=&id=";
    String myRewardUrl = "https://wx.site.example/temple/myreward.html?p=&uc=&id=";
    String lifeUrl = "http://m.site.example/h5/life.html?p=&uc=&id=";
    String myH5Url = "https://m.site.example/h5/my.html?p=&uc=&uid=";
    String inviteUrl = "http://m.site.example/h5/invite/#/?uid=";
    String toPayUrl = "https://wx.site.example/Sy/ToPay.aspx?u=&uc=&r=&m=";
    String syUrl = "https://m.site.example/h5/sy.html?p=&uc=&id=";
    String zsUrl = "https://m.site.example/h5/zs.html?id=&uc=&ct=";
    String xszsUrl = "https://m.site.example/h5/xszs.html?id=&uc=&ct=";
    String agreementCtUrl = "https://m.site.example/agreement.html?uc=&p=";

}

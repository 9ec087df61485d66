/*
 * Holds the app's server-side switches and settings in one serializable object. These are on/off
 * flags, numeric mode choices, merchant ids, picture addresses and a nested DollInfo value. Every
 * field is private and reached only through its accessors, and nothing here checks or converts a
 * value, so each number reaches callers exactly as stored. Some setters return this for chaining
 * and the rest return void.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and copies serialized earlier then fail to read
 * back with InvalidClassException.
 */
public class SystemSwitchSetBean  implements Serializable {

    /**
     * 0:不开启
     * 1:开启
     */

    /**
     * HMTPay购买功德商户Id
     */
    private String  HmtPayGdrsId;
    /**
     * HMTPay购买解上商户Id
     */
    private String HmtPayJssId;
    /**
     * 新闻 法师 寺院 的预设图片
     */
    private String UserDefaultLocation;
    /**
     * 主页底部图表
     */
    private String  IndexBomPic;

    /**
     * 功德跳转
     * 0:原生
     * 1:网络
     */
    private  int PrayIncenseWay;
    /**
     * 微信支付跳转
     * 0:原生
     * 1:网络
     */
    private  int WxPayWay;
    /**
     * 快转开广告图片
     */
    private String KysAdPic;
    /**
     * 是否开启快转开登录
     */
    private int IsOpenFlashLogin;
    /**
     * 六 微信支付，1支付宝
     */
    private int PayOptionValue;
    /**
     * 5 是否开启签到送积分
     */
    private int  IsSignSendMoney;
    /**
     * 4  是否开启应援
     */
    private int  IsOpenRenew;
    /**
     * 3 是否开启实名
     */
    private int  IsOpenRealName;
    /**
     * 2 是否开启充值
     */
    private int  IsOpenPay;
    /**
     * 1 提币是否开启
     */
    private int IsOpenDistill;
    /**
     * 七 开启领奖、追福报
     * 开启抢好签
     */
    private int IsOpenGetPrize;
    /**
     * 八 100元及以上的级别的Id
     */
    private int MemberClassId100;
    /**
     * 九 支付宝通道二维码， 用于专业版请愿速报
     */
    private int AliPayWay;

    /**
     * Serializing this bean also serializes DollInfo, so when it is non-null its runtime type must
     * be Serializable or writeObject throws NotSerializableException.
     */
    private SystemLittleBean DollInfo;
    /**
     * 消耗功德文章Id
     */
    private String ConsumeGuidValue;
    /**
     * 开机广告1
     */
    private String StartupPic1;
    /**
     * 开机广告2
     */
    private String StartupPic2;
    /**
     * 开机广告3
     */
    private String StartupPic3;
    /**
     * 一元解签
     */
    private int AnswerPrice;

    /**
     * Both HmtPay merchant ids are Strings and read null, not an empty string, when never set.
     */
    public String getHmtPayGdrsId() {
        return HmtPayGdrsId;
    }

    public void setHmtPayGdrsId(String hmtPayGdrsId) {
        HmtPayGdrsId = hmtPayGdrsId;
    }

    public String getHmtPayJssId() {
        return HmtPayJssId;
    }

    public void setHmtPayJssId(String hmtPayJssId) {
        HmtPayJssId = hmtPayJssId;
    }

    public String getUserDefaultLocation() {
        return UserDefaultLocation;
    }

    /**
     * Returns this so setters can be chained, for example new
     * SystemSwitchSetBean().setUserDefaultLocation(a).setIndexBomPic(b); a void setter such as
     * setHmtPayJssId can only end such a chain.
     */
    public SystemSwitchSetBean setUserDefaultLocation(String userDefaultLocation) {
        UserDefaultLocation = userDefaultLocation;
        return this;
    }

    public String getIndexBomPic() {
        return IndexBomPic;
    }

    public SystemSwitchSetBean setIndexBomPic(String indexBomPic) {
        IndexBomPic = indexBomPic;
        return this;
    }

    /**
     * The Way fields hold a mode number rather than an on/off flag, choosing between the two modes
     * described on each field; no range check stops other values from being stored.
     */
    public int getPrayIncenseWay() {
        return PrayIncenseWay;
    }

    public SystemSwitchSetBean setPrayIncenseWay(int prayIncenseWay) {
        PrayIncenseWay = prayIncenseWay;
        return this;
    }

    public int getWxPayWay() {
        return WxPayWay;
    }

    public SystemSwitchSetBean setWxPayWay(int wxPayWay) {
        WxPayWay = wxPayWay;
        return this;
    }

    public String getKysAdPic() {
        return KysAdPic;
    }

    public SystemSwitchSetBean setKysAdPic(String kysAdPic) {
        KysAdPic = kysAdPic;
        return this;
    }

    /**
     * Like every int switch here, this reads 0 when never set, which under the 0/1 convention at
     * the top of the field list means off.
     */
    public int getIsOpenFlashLogin() {
        return IsOpenFlashLogin;
    }

    public SystemSwitchSetBean setIsOpenFlashLogin(int isOpenFlashLogin) {
        IsOpenFlashLogin = isOpenFlashLogin;
        return this;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this bean.
     */
    public SystemLittleBean getDollInfo() {
        return DollInfo;
    }

    public void setDollInfo(SystemLittleBean dollInfo) {
        DollInfo = dollInfo;
    }

    public String getConsumeGuidValue() {
        return ConsumeGuidValue;
    }

    public void setConsumeGuidValue(String consumeGuidValue) {
        ConsumeGuidValue = consumeGuidValue;
    }

    /**
     * The IsOpen getters return raw ints; nothing limits them to 0 or 1, so a stored 2 or -1 comes
     * back unchanged.
     */
    public int getIsOpenDistill() {
        return IsOpenDistill;
    }

    public void setIsOpenDistill(int isOpenDistill) {
        IsOpenDistill = isOpenDistill;
    }

    public int getIsOpenPay() {
        return IsOpenPay;
    }

    public void setIsOpenPay(int isOpenPay) {
        IsOpenPay = isOpenPay;
    }

    public int getIsOpenRealName() {
        return IsOpenRealName;
    }

    public void setIsOpenRealName(int isOpenRealName) {
        IsOpenRealName = isOpenRealName;
    }

    public int getIsOpenRenew() {
        return IsOpenRenew;
    }

    public void setIsOpenRenew(int isOpenRenew) {
        IsOpenRenew = isOpenRenew;
    }

    public int getIsSignSendMoney() {
        return IsSignSendMoney;
    }

    public void setIsSignSendMoney(int isSignSendMoney) {
        IsSignSendMoney = isSignSendMoney;
    }

    public int getPayOptionValue() {
        return PayOptionValue;
    }

    public void setPayOptionValue(int payOptionValue) {
        PayOptionValue = payOptionValue;
    }

    /**
     * The three startup pictures are independent Strings, so StartupPic2 can be null while 1 and 3
     * are set.
     */
    public String getStartupPic1() {
        return StartupPic1;
    }

    public SystemSwitchSetBean setStartupPic1(String startupPic1) {
        StartupPic1 = startupPic1;
        return this;
    }

    public String getStartupPic2() {
        return StartupPic2;
    }

    public SystemSwitchSetBean setStartupPic2(String startupPic2) {
        StartupPic2 = startupPic2;
        return this;
    }

    public String getStartupPic3() {
        return StartupPic3;
    }

    public SystemSwitchSetBean setStartupPic3(String startupPic3) {
        StartupPic3 = startupPic3;
        return this;
    }

    public int getIsOpenGetPrize() {
        return IsOpenGetPrize;
    }

    public SystemSwitchSetBean setIsOpenGetPrize(int isOpenGetPrize) {
        IsOpenGetPrize = isOpenGetPrize;
        return this;
    }

    public int getMemberClassId100() {
        return MemberClassId100;
    }

    public void setMemberClassId100(int memberClassId100) {
        MemberClassId100 = memberClassId100;
    }

    public int getAliPayWay() {
        return AliPayWay;
    }

    public void setAliPayWay(int aliPayWay) {
        AliPayWay = aliPayWay;
    }

    /**
     * AnswerPrice is a plain int with no unit stored beside it and reads 0 until set.
     */
    public int getAnswerPrice() {
        return AnswerPrice;
    }

    public void setAnswerPrice(int answerPrice) {
        AnswerPrice = answerPrice;
    }
}

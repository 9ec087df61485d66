/*
 * Carries one temple record as a serializable object whose setters all return this, so a Temple
 * can be built in one expression. It keeps the temple's own coordinates in Lat and Lon and a user
 * position in Lat_my and Lon_my, storing both without computing anything from them. toString
 * prints all fourteen fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 寺院实体类
 */
public class Temple implements Serializable {

    /**
     * Brief : 寺院简介
     * CityId : 寺院地址， 城市id, 关联表tbl_City的CityId
     * Descriptions : 寺院介绍
     * Follows : 关注人数
     * Id : 寺院id  Id为0是系统的，可以作为全屏，轮播图的使用
     * IsAuth : 是否开通寺院空间 0未开通，1开通
     * Lat : 寺院纬度
     * LogoUrl : 寺院名称logo的图片地址， 即上传的原图地址
     * Lon : 寺院经度
     * Orders : 排序号 从大到小排
     * Sign : 寺院个性签名
     * Title : 寺院名称
     * Lat_my: 用户所在位置纬度
     * Lon_my: 用户所在位置经度
     */
    private String Brief;
    private int CityId;
    private String Descriptions;
    private int Follows;
    private int Id;
    private int IsAuth;
    /**
     * Coordinates are boxed Double, so they stay null until set; assigning a null result of a
     * getter to a primitive double throws NullPointerException on unboxing.
     */
    private Double Lat;
    private String LogoUrl;
    private Double Lon;
    private int Orders;
    private String Sign;
    private String Title;
    /**
     * Pairs with Lon_my, which is declared below these accessors; the place of a field in the
     * source has no effect on behaviour.
     */
    private Double Lat_my;

    public Double getLat_my() {
        return Lat_my;
    }

    /**
     * Stores the given reference as is, null included, and returns this, so
     * temple.setLat_my(1.5).setLon_my(2.5) sets both user coordinates in one chain.
     */
    public Temple setLat_my(Double lat_my) {
        Lat_my = lat_my;
        return this;
    }

    public Double getLon_my() {
        return Lon_my;
    }

    public Temple setLon_my(Double lon_my) {
        Lon_my = lon_my;
        return this;
    }

    private Double Lon_my;

    public String getBrief() {
        return Brief;
    }

    public Temple setBrief(String brief) {
        Brief = brief;
        return this;
    }

    public int getCityId() {
        return CityId;
    }

    public Temple setCityId(int cityId) {
        CityId = cityId;
        return this;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public Temple setDescriptions(String descriptions) {
        Descriptions = descriptions;
        return this;
    }

    public int getFollows() {
        return Follows;
    }

    public Temple setFollows(int follows) {
        Follows = follows;
        return this;
    }

    public int getId() {
        return Id;
    }

    /**
     * The field notes reserve Id 0 for the system entry, and an Id that was never set also reads
     * 0, so the two cannot be told apart by this field alone.
     */
    public Temple setId(int id) {
        Id = id;
        return this;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public Temple setIsAuth(int isAuth) {
        IsAuth = isAuth;
        return this;
    }

    public Double getLat() {
        return Lat;
    }

    public Temple setLat(Double lat) {
        Lat = lat;
        return this;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public Temple setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public Double getLon() {
        return Lon;
    }

    public Temple setLon(Double lon) {
        Lon = lon;
        return this;
    }

    public int getOrders() {
        return Orders;
    }

    /**
     * Orders is stored exactly as given; the descending sort described in the notes is not applied
     * anywhere in this class.
     */
    public Temple setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public String getSign() {
        return Sign;
    }

    public Temple setSign(String sign) {
        Sign = sign;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public Temple setTitle(String title) {
        Title = title;
        return this;
    }

    @Override
    public String toString() {
        return "Temple{" +
                "Brief='" + Brief + '\'' +
                ", CityId=" + CityId +
                ", Descriptions='" + Descriptions + '\'' +
                ", Follows=" + Follows +
                ", Id=" + Id +
                ", IsAuth=" + IsAuth +
                ", Lat=" + Lat +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", Lon=" + Lon +
                ", Orders=" + Orders +
                ", Sign='" + Sign + '\'' +
                ", Title='" + Title + '\'' +
                ", Lat_my=" + Lat_my +
                ", Lon_my=" + Lon_my +
                '}';
    }
}

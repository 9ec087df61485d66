/*
 * Holds a temple record in a second shape. Here Lat and Lon are primitive floats defaulting to 0,
 * while Lat_my and Lon_my are boxed Double and default to null. It adds a TotalClick count and an
 * IsLight value. Only the Lat_my and Lon_my setters return this; the others return void.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class TempleBean implements Serializable {
    /**
     * Brief : 介绍
     * CityId : 1
     * Descriptions : 寺院介绍
     * Follows : 点赞
     * Id : 2
     * IsAuth : 1
     * LogoUrl : 图片地址
     * Orders : 0
     * Sign : 我爱中国
     * Title : 南普陀寺
     * Lat : 维度
     * Lon : 经度
     */

    private String Brief;
    private int CityId;
    public String Descriptions;
    private int Follows;
    private int Id;
    private int IsAuth;
    private String LogoUrl;
    private int Orders;
    private String Sign;
    private String Title;
    /**
     * A float keeps about seven significant digits; at a value near 100 the gap between
     * neighbouring floats is about 0.0000076, so finer coordinate detail is rounded away.
     */
    private float Lat;
    private float Lon;
    private int TotalClick;
    private int IsLight;
    private Double Lat_my;
    private Double Lon_my;

    public Double getLat_my() {
        return Lat_my;
    }

    /**
     * Chainable, unlike most setters here, so bean.setLat_my(a).setLon_my(b) works, while a void
     * setter such as setLat can only end such a chain.
     */
    public TempleBean setLat_my(Double lat_my) {
        Lat_my = lat_my;
        return this;
    }

    public Double getLon_my() {
        return Lon_my;
    }

    public TempleBean setLon_my(Double lon_my) {
        Lon_my = lon_my;
        return this;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getFollows() {
        return Follows;
    }

    public void setFollows(int follows) {
        Follows = follows;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns 0.0f for a bean whose latitude was never set, which cannot be told apart from a real
     * zero coordinate.
     */
    public float getLat() {
        return Lat;
    }

    public void setLat(float lat) {
        Lat = lat;
    }

    public float getLon() {
        return Lon;
    }

    public void setLon(float lon) {
        Lon = lon;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public int getIsLight() {
        return IsLight;
    }

    public void setIsLight(int isLight) {
        IsLight = isLight;
    }
}

/*
 * Read-only holder of three URL strings: LighGetRewardUrl, LighUserCenterUrl and LightIndexUrl.
 * Each getter returns null until its field is filled.
 */
package britenex.buddha.entity;

public class DtoLightWelfare {
    private String LighGetRewardUrl;
    private String LighUserCenterUrl;
    private String LightIndexUrl;

    public String getLighGetRewardUrl() {
        return LighGetRewardUrl;
    }

    public String getLighUserCenterUrl() {
        return LighUserCenterUrl;
    }

    public String getLightIndexUrl() {
        return LightIndexUrl;
    }
}

package britenex.buddha.entity;

public class AdEntity {
    private int AdId;
    private String AdName;
    private int AdType;
    private String ImgUrl;
    private String OpenAddress;

    public int getAdId() {
        return AdId;
    }

    public void setAdId(int adId) {
        AdId = adId;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getOpenAddress() {
        return OpenAddress;
    }

    public void setOpenAddress(String openAddress) {
        OpenAddress = openAddress;
    }
}

/*
 * Holds one share option: an ImgRes int, a ShareTag int and a Title, each stored and returned
 * unchanged through its setter and getter. ShareTag is not checked against any set of values.
 */
package britenex.buddha.entity;

public class ShareItem {
    private int ImgRes;
    private int ShareTag;
    private String Title;

    public int getImgRes() {
        return ImgRes;
    }

    public void setImgRes(int imgRes) {
        ImgRes = imgRes;
    }

    public int getShareTag() {
        return ShareTag;
    }

    public void setShareTag(int shareTag) {
        ShareTag = shareTag;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

package britenex.buddha.view.ninelayout;

import britenex.buddha.dynamics.media.model.MediasItem;

/**
 * One cell of the post editor's image grid: a drawable (the add button, resId) or a picked photo
 * or video shown by its thumbnail url, with the cell size.
 */
public class NineImageBean {
    private int resId;
    private String url;
    private int width;
    private int height;
    private boolean photo;
    private MediasItem mediasItem;

    public NineImageBean(int resId, String url, int width, int height) {
        this.resId = resId;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public MediasItem getMediasItem() {
        return mediasItem;
    }

    public void setMediasItem(MediasItem mediasItem) {
        this.mediasItem = mediasItem;
    }
}

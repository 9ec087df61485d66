/*
 * Exposes one PicUrl string through a getter; nothing here assigns it.
 */
package britenex.buddha.entity;

public class Media {
    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }
}

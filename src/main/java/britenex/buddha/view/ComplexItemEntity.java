package britenex.buddha.view;

/**
 * One line of the memorial hall's scrolling news: a picture, a text and its time.
 */
public class ComplexItemEntity {
    private final String imageUrl;
    private final String secondTitle;
    private final String time;

    public ComplexItemEntity(String imageUrl, String secondTitle, String time) {
        this.imageUrl = imageUrl;
        this.secondTitle = secondTitle;
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getTime() {
        return time;
    }
}

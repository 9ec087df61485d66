package britenex.buddha.entity;

public class BookSheetBean {
    private String BgUrl;
    private int Id;
    private String Title;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}

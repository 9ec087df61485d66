package britenex.buddha.entity;

public class BookDetailBean {
    public int IsDown;
    public String Title;
}

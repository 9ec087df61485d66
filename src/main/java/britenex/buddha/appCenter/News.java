package britenex.buddha.appCenter;

public class News {

    /** Result is the article (Title, NewsTypeId, ...); null when no answer came. */
    public static AppCall getNews(int newsId) {
        return DataHandle.call("News.GetNews", newsId);
    }
}

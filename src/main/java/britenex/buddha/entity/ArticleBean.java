/*
 * Serializable data holder with a plain getter and setter for each field and no checks. The
 * strings start as null and NewsTypeId starts at 0 until set.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Because it implements Serializable, every field must stay a serializable type. All the fields
 * here are Strings or an int.
 */
public class ArticleBean implements Serializable{
    /**
     * Author : 作者
     * Contents : 内容
     * LogoUrl : 文章的封面图
     * NewsTypeId : 0
     * Title : 文章标题
     */

    private String Author;
    private String Contents;
    private String LogoUrl;
    /**
     * As a primitive int it can't be null, so an unset value and an explicit 0 look the same.
     */
    private int NewsTypeId;
    private String Title;

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;

    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int NewsTypeId) {
        this.NewsTypeId = NewsTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}

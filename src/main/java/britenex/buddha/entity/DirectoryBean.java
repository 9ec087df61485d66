/*
 * Holds a directory entry's title and book id. Both setters return this, so calls chain, as in new
 * DirectoryBean().setTitle(t).setScriptureBookId(3).
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 我的目录
 */
public class DirectoryBean implements Serializable {
    private String Title;//标题
    private int ScriptureBookId;//目录表id

    public String getTitle() {
        return Title;
    }

    public DirectoryBean setTitle(String title) {
        Title = title;
        return this;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public DirectoryBean setScriptureBookId(int scriptureBookId) {
        ScriptureBookId = scriptureBookId;
        return this;
    }
}

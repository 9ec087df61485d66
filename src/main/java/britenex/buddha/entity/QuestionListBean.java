/*
 * Exposes an Id and a Title through getters only; nothing here assigns them.
 */
package britenex.buddha.entity;

public class QuestionListBean {
    private int Id;
    private String Title;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}

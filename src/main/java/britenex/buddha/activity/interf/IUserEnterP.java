package britenex.buddha.activity.interf;

/**
 * Interface for user enter.
 */
public interface IUserEnterP {
    void enter(String phone);
}

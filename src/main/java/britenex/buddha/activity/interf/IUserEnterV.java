package britenex.buddha.activity.interf;

/**
 * View for the user enter log; the presenter reports nothing back.
 */
public interface IUserEnterV {
}

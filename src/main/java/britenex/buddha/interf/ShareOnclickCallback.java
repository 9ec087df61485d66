package britenex.buddha.interf;

/**
 * Extra buttons of a share dialog, handed on by ShareManage: the first ("dynamic") button and the
 * second ("more") button.
 */
public interface ShareOnclickCallback {

    void onDynamicClick();

    void onMoreClick();
}

package britenex.buddha.fragment.interf;

import britenex.buddha.entity.DtoMeritResult;

/**
 * View for the daily sign-in.
 */
public interface IUserSignV {

    /**
     * result holds the day count (OpId) and the merit gained; msg is the server's message on
     * failure.
     */
    void showSignResult(DtoMeritResult result, boolean success, String msg);
}

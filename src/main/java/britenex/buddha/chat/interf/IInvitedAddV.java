package britenex.buddha.chat.interf;

/**
 * View for follow invitations: sending one and answering one.
 */
public interface IInvitedAddV {

    /**
     * userCode is the invited user, msg the server's message when it failed.
     */
    void onPostInvitedRequestResult(boolean isSuccess, String userCode, String msg);

    /**
     * option is 1 to agree, messageId the invitation answered.
     */
    void onDealInvitedResult(boolean isSuccess, int option, int messageId, String msg);
}

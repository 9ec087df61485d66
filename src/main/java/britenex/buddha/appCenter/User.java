package britenex.buddha.appCenter;

/**
 * Account calls. Each runs synchronously and returns the answer's envelope (null when none came):
 * success is "".equals(Error).
 */
public class User {

    /** UserInfo of the user signed in on this session; an Error when nobody is. */
    public static AppCall Logined() {
        return DataHandle.call("User.Logined");
    }

    /** Ends the sign-in of this session. */
    public static AppCall logOut() {
        return DataHandle.call("User.LogOut");
    }

    /** Reports the install once: device id, version name and Config.appType. */
    public static AppCall postDown(String androidId, String versionName, String appType) {
        return DataHandle.call("User.PostDown", androidId, versionName, appType);
    }

    public static AppCall getUserInfo(String userCode) {
        return DataHandle.call(AppCallPost.getUserInfo(userCode));
    }

    /** type 1 follows userCode, 0 stops following. */
    public static AppCall postFollow(String userCode, int type) {
        return DataHandle.call(AppCallPost.PostFollow(userCode, type));
    }

    /** Records a good deed with its uploaded picture; UserGood.DelLog removes one. */
    public static AppCall AddLog(String imageUrl, String text, int type) {
        return DataHandle.call("UserGood.AddLog", imageUrl, text, type);
    }

    /** Sends a check code to the phone; level 4 is a password reset, 8 a binding. */
    public static AppCall sendMobileCheckCode(String phone, int level) {
        return DataHandle.call("User.SendMobileCheckCode", phone, level);
    }

    /** sendMobileCheckCode as the newer packages send it. */
    public static AppCall sendMobileCheckCodeNew(String phone, int level) {
        return DataHandle.call("User.SendMobileCheckCodeNew", phone, level);
    }

    /** Checks the code sent to the phone; on success the session counts as verified for it. */
    public static AppCall mobileCheckCode(String phone, String code, int level) {
        return DataHandle.call("User.MobileCheckCode", phone, code, level);
    }

    /** Sends a check code to the e-mail address, at the same levels as sendMobileCheckCode. */
    public static AppCall sendEmailCheckCode(String email, int level) {
        return DataHandle.call(AppCallPost.sendEmailCheckCode(email, level));
    }

    /** Checks the code sent to the e-mail address. */
    public static AppCall emailCheckCode(String email, String code, int level) {
        return DataHandle.call(AppCallPost.emailCheckCode(email, code, level));
    }

    /** New password hash for the phone this session verified. */
    public static AppCall resetPasswordNew(String passwordMd5) {
        return DataHandle.call("User.ResetPasswordNew", passwordMd5);
    }

    /** New password hash for the email address this session verified. */
    public static AppCall resetPasswordEmail(String passwordMd5) {
        return DataHandle.call("User.ResetPasswordEmail", passwordMd5);
    }
}

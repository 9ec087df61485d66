package britenex.buddha.login.activity;

import britenex.buddha.R;
import britenex.buddha.master.activity.MasterAuthActivity;

/**
 * Application to be verified as a master ("userType" 1): the same form as the teacher and temple
 * applications, sent with the identity binding call (User.RealNameBind) under type 5.
 */
public class AuthenticationActivity extends MasterAuthActivity {

    @Override
    protected int getTitleRes() {
        return R.string.authentication_title;
    }

    @Override
    protected int getHintRes() {
        return R.string.authentication_hint;
    }

    @Override
    protected int getAuthType() {
        return 5;
    }
}

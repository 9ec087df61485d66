package britenex.buddha.master.activity;

import britenex.buddha.R;

/**
 * Application to be verified as a temple (寺院认证, "userType" 2): same form as MasterAuthActivity,
 * sent under type 4.
 */
public class TempleAuthActivity extends MasterAuthActivity {

    @Override
    protected int getTitleRes() {
        return R.string.temple_auth_title;
    }

    @Override
    protected int getHintRes() {
        return R.string.temple_auth_hint;
    }

    @Override
    protected int getAuthType() {
        return 4;
    }
}

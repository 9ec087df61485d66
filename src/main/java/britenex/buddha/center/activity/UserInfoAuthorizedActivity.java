package britenex.buddha.center.activity;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.utils.PackageJudgeUtil;

/**
 * The user agreement page, opened from the privacy dialog shown on first start.
 */
public class UserInfoAuthorizedActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_protocol);
    }

    @Override
    protected String getPageUrl() {
        return "https://m.app.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
    }
}

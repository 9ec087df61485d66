package britenex.buddha.center.activity;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;

/**
 * The privacy policy page, opened from the privacy dialog shown on first start.
 */
public class LicenseAgreementActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.privacy_protocol);
    }

    @Override
    protected String getPageUrl() {
        return "https://m.app.example/private.html";
    }
}

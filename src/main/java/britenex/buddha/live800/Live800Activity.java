package britenex.buddha.live800;

import android.os.Bundle;

import java.net.URLEncoder;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseWebActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;

/**
 * Online customer service: opens the service chat page for the logged-in user in the web screen
 * and closes itself. The page address goes through Config.url, so it is served by the configured
 * backend.
 */
public class Live800Activity extends BaseActivity {
    static final String SERVICE_PAGE = "https://m.app.example/h5/kefu.html?uc=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userCode = "";
        if (UserInfo.isLogin() && MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
            userCode = URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        String url = Config.url(SERVICE_PAGE + userCode);
        BaseWebActivity.start(this, getString(R.string.live800_title), url, url, false, false);
        finish();
    }
}

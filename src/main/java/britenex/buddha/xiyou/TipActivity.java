package britenex.buddha.xiyou;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;

/**
 * The rules of the pilgrimage ("type" 2; the same page for any other type).
 */
public class TipActivity extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.rules);
    }

    @Override
    protected String getPageUrl() {
        return "https://m.app.example/qujingsm.html";
    }
}

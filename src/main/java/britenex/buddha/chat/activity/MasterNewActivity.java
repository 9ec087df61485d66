/*
 * Fills SimpleListActivity's hooks for one list of Master entries. The title and the request both
 * branch on the "type" extra through householders, and buildRequest passes the page and size it
 * receives straight into ListByTypeV2.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.SimpleListActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.answeringQuestions.MasterDetailActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The masters ("type" 0) or householders ("type" 1) who answer questions (Master.ListByTypeV2 with
 * the type ids 1001 / 1002 the application forms use); a tap opens the one's page.
 */
public class MasterNewActivity extends SimpleListActivity<Master> {
    private static final int TYPE_ID_MASTER = 1001;
    private static final int TYPE_ID_HOUSEHOLDER = 1002;

    /**
     * Any value other than 1, including a missing extra (default 0), selects the masters list and
     * TYPE_ID_MASTER.
     */
    private boolean householders() {
        return getIntent().getIntExtra("type", 0) == 1;
    }

    @Override
    protected String getPageTitle() {
        return getString(householders() ? R.string.master_new_householders : R.string.master_new_masters);
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        return AppCallPost.ListByTypeV2(householders() ? TYPE_ID_HOUSEHOLDER : TYPE_ID_MASTER, page, pageSize);
    }

    @Override
    protected Type getListType() {
        // The anonymous TypeToken subclass keeps the generic List<Master> type at runtime, so Gson
        // can build Master items instead of plain maps.
        return new TypeToken<List<Master>>() {
        }.getType();
    }

    @Override
    protected SimpleListAdapter<Master> createAdapter(List<Master> items) {
        return new SimpleListAdapter<Master>(this, items) {
            @Override
            protected String getTitle(Master master) {
                return master.getName();
            }

            @Override
            protected String getSubtitle(Master master) {
                // A null temple becomes an empty string, so the adapter always gets text for the
                // subtitle.
                return master.getTemple() == null ? "" : master.getTemple();
            }

            @Override
            protected String getImageUrl(Master master) {
                // The face image code goes to the adapter as its image value; null is turned into
                // an empty string.
                return master.getFaceImageCode() == null ? "" : master.getFaceImageCode();
            }

            @Override
            protected void onItemClick(Master master, int position) {
                // The Master goes as the "data" extra, so MasterDetailActivity must read it under
                // that key; signed-out users get the no_login toast and the login screen instead.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(MasterNewActivity.this, MasterDetailActivity.class).putExtra("data", master));
                } else {
                    Toast.makeText(MasterNewActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MasterNewActivity.this, LoginActivity.class));
                }
            }
        };
    }
}

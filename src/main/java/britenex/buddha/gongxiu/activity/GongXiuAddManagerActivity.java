/*
 * onCreate reads the session id and current admins from the intent, wires the list to the adapter
 * and starts GetMembers. A tap on a member's add control stores that member in chosenUser and
 * shows the confirm overlay. Confirm closes the overlay and starts SetManager with that member's
 * code, while cancel or a tap on the dim background only close it. chosenUser is read again when
 * SetManager succeeds, to put the code into the result. Both background tasks are kept so
 * onDestroy can cancel them.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuAddManagerAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Lets the owner of a session make one of its members an admin: the members who are not admins
 * yet (Meditation.ListUser, without the "managernumper" extra's users) are listed, and after
 * confirmation SetAdmin is sent with the member's code, the "gongxiuid" session and 1. On success
 * the screen closes with result code 1, which makes the caller reload its admins.
 */
public class GongXiuAddManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only page 1 is requested, so at most this many members are offered.
     */
    private static final int PAGE_SIZE = 100;

    private int gongXiuId;
    private List<DtoGroupUser> currentManagers;
    private final List<DtoGroupUser> members = new ArrayList<>();
    private GongXiuAddManagerAdapter adapter;
    private TextView hintText;
    private DtoGroupUser chosenUser;
    private AsyncTask listTask, setTask;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_addmanager);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.choose_admin));
        hintText = (TextView) findViewById(R.id.gx_tishixinxi);
        findViewById(R.id.gx_record_hint).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.gx_record_cancel).setOnClickListener(this);
        findViewById(R.id.gx_record_confirm).setOnClickListener(this);
        findViewById(R.id.gx_dialogview).setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra gives session id 0, which is still sent to the server.
        gongXiuId = intent.getIntExtra("gongxiuid", 0);
        // May be null, in which case isManager filters nobody out.
        currentManagers = (List<DtoGroupUser>) intent.getSerializableExtra("managernumper");

        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.gx_addmanager_recycleview);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // The adapter shares the members list, so filling that list and calling
        // notifyDataSetChanged is how results reach the screen.
        adapter = new GongXiuAddManagerAdapter(this, members, 0);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupNoRefreshNoLoadMore(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        adapter.setListener(new GongXiuAddManagerAdapter.AddListener() {
            @Override
            public void onAdd(DtoGroupUser user) {
                chosenUser = user;
                hintText.setText(String.format(getString(R.string.add_admin_confirm), user.getName()));
                showConfirm(true);
            }
        });
        // Each task runs on a new cached pool instead of AsyncTask's shared serial executor.
        listTask = new GetMembers().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            listTask.cancel(true);
        }
        if (setTask != null) {
            setTask.cancel(true);
        }
    }

    /**
     * The hint view and the dim background are shown and hidden together, and the background is
     * clickable, so a tap outside dismisses the overlay.
     */
    private void showConfirm(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        findViewById(R.id.gx_record_hintview).setVisibility(visibility);
        findViewById(R.id.gx_dialogview).setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.gx_record_confirm:
                showConfirm(false);
                // chosenUser stays null until the adapter reports a tap, so pressing confirm
                // before any choice sends nothing.
                if (chosenUser != null) {
                    setTask = new SetManager().executeOnExecutor(Executors.newCachedThreadPool(), chosenUser.getCode());
                }
                break;
            case R.id.gx_record_cancel:
            case R.id.gx_dialogview:
                showConfirm(false);
                break;
            default:
                break;
        }
    }

    /**
     * Matches by code and skips admins whose code is null. A member whose code is null never
     * matches, because equals on a non-null code returns false.
     */
    private boolean isManager(DtoGroupUser user) {
        if (currentManagers == null) {
            return false;
        }
        for (DtoGroupUser manager : currentManagers) {
            if (manager != null && manager.getCode() != null && manager.getCode().equals(user.getCode())) {
                return true;
            }
        }
        return false;
    }

    class GetMembers extends AsyncTask<Void, Void, List<DtoGroupUser>> {
        @Override
        protected List<DtoGroupUser> doInBackground(Void... voids) {
            try {
                return new DataHandle<List<DtoGroupUser>>(null)
                        .appCallPost(AppCallPost.MeditationListUser(gongXiuId, 1, PAGE_SIZE), new TypeToken<List<DtoGroupUser>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> result) {
            try {
                // A failed load returns null and leaves whatever list is already shown.
                if (result == null) {
                    return;
                }
                // The list is cleared first so a repeated load does not duplicate rows. For
                // example, 10 members of whom 2 are in currentManagers leave 8.
                members.clear();
                for (DtoGroupUser user : result) {
                    if (!isManager(user)) {
                        members.add(user);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class SetManager extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Boolean result = new DataHandle<Boolean>(Boolean.FALSE)
                        .appCallPost(AppCallPost.SetAdmin(params[0], gongXiuId, 1), new TypeToken<Boolean>() {
                        }.getType())
                        .getResult();
                // A null result counts as failure.
                return result != null && result;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try {
                if (success) {
                    // The chosen member's code goes back under "addmanager" together with result
                    // code 1.
                    setResult(1, new Intent().putExtra("addmanager", chosenUser.getCode()));
                    finish();
                } else {
                    // Every failure, whether a server refusal or an exception, shows the same
                    // no-network message and keeps the screen open.
                    showToast(getString(R.string.no_network));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}

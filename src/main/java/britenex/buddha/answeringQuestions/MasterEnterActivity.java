/*
 * Shows the current user's own application record and lets the user apply or change an
 * application. Each time the screen resumes, it starts GetMySelfMasterInfo on a background thread.
 * That task posts a request for the user's record and then, on the UI thread, switches between an
 * empty layout with an apply-join button and a record layout with avatar, name, time and status.
 * The record it shows is kept in selectedMaster and is sent to FormDetailActivity when the user
 * taps update. onDestroy cancels the latest pending load.
 */
package britenex.buddha.answeringQuestions;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.answeringQuestions.adapter.ApplyResultAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.CircleTransform;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 申请记录界面
 **/

public class MasterEnterActivity  extends BaseActivity {

    /**
     * These fields are filled by MasterEnterActivity$$ViewBinder during ButterKnife.bind and set
     * back to null by its unbind.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.master_name)
    TextView masterName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.apply_record_layout)
    LinearLayout applyRecordLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.upload_pic)
    TextView uploadPic;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.apply_join)
    TextView applyJoin;
    @Bind(R.id.apply_time)
    TextView applyTime;
    @Bind(R.id.apply_content)
    TextView applyContent;
    @Bind(R.id.update_apply)
    TextView updateApply;
    /*申请结果*/
    private List<Master> masters;
    /**
     * Holds only the most recent load; each onResume replaces it without cancelling the previous
     * one, so onDestroy can cancel only the last task.
     */
    private AsyncTask loadTask;
    /*当前的申请信息，修改申请时传给表单页*/
    private Master selectedMaster;
    private ApplyResultAdapter applyResultAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before bind can find the views, and initView
        // runs after bind because it uses title and recyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_enter);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        title.setText(getString(R.string.apply_record));
        masters = new ArrayList<>();
        applyResultAdapter = new ApplyResultAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applyResultAdapter);

    }

    /*http请求数据申请状态*/
    public void loadMasterInfo(){
        // Each call builds a new cached thread pool and runs doInBackground on it, instead of on
        // AsyncTask's default executor.
        loadTask = new GetMySelfMasterInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A single handler for three ids; it branches on the clicked view's id.
     */
    @OnClick({R.id.return_image, R.id.update_apply, R.id.apply_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_join:
                /*申请入住*/
                startActivity(new Intent(MasterEnterActivity.this, FormDetailActivity.class));
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.update_apply:
                // selectedMaster is assigned only when a fetched record has a non-empty name;
                // until then the extra "data" is null.
                startActivity(new Intent(MasterEnterActivity.this, FormDetailActivity.class)
                        .putExtra("data", selectedMaster));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record reloads on every resume, so returning from FormDetailActivity shows the
        // updated status.
        loadMasterInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background thread, and a cancelled AsyncTask does not
        // call onPostExecute, so the views are not touched after destroy.
        if (loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    //加载我的申请结果，用于显示几个按钮
    class GetMySelfMasterInfo extends AsyncTask<Void, Void, Master> {
        private GetMySelfMasterInfo() {
        }

        @Override
        protected Master doInBackground(Void... params) {
            // Runs off the UI thread; its result, or null on failure, goes to onPostExecute.
            return requestMasterInfo(params);
        }

        @Override
        protected void onPostExecute(Master result) {
            // onPostExecute runs on the UI thread, which is why the views are updated here.
            showMasterInfo(result);
        }

        /**
         * Any exception is passed to ExCatch.handle and turns into a null result.
         */
        protected Master requestMasterInfo(Void... params) {
            // Stays null if creating the handle or the request throws.
            Master info = null;
            try {
                DataHandle<Master> mHttp = new DataHandle<>(new Master());
                // The anonymous TypeToken subclass captures Master as the Gson target type;
                // appCallPost returns the handle that then holds the parsed result.
                mHttp = mHttp.appCallPost(AppCallPost.GetMyselfMasterInfo(), new TypeToken<Master>() {
                }.getType());
                info = mHttp.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return info;
        }

        protected void showMasterInfo(Master result) {
            super.onPostExecute(result);
            try {
                // A null result, such as a failed request, leaves every view as it was.
                if (result != null) {
                    // A null or empty name counts as no application: the record is hidden and the
                    // empty layout and join button are shown.
                    if (result.getName() == null || "".equals(result.getName())) {
                        applyRecordLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        applyJoin.setVisibility(View.VISIBLE);

                    } else {
                        applyRecordLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        applyJoin.setVisibility(View.GONE);
                        // selectedMaster is only ever set here, so update always sends the last
                        // record that had a name.
                        selectedMaster = result;

                        // Without a face image code, the bundled default image is used; otherwise
                        // the URL is built from the code. Both go through CircleTransform.
                        if (result.getFaceImageCode() == null || "".equals(result.getFaceImageCode())) {
                            Picasso.with(MasterEnterActivity.this).load(R.drawable.default_image)
                                    .transform(new CircleTransform())
                                    .into(faceImage);
                        } else {
                            Picasso.with(MasterEnterActivity.this).load(Utils.buildMediaUrl(result.getFaceImageCode()))
                                    .transform(new CircleTransform())
                                    .into(faceImage);
                        }
                        masterName.setText(result.getName());
                        applyTime.setText(result.getCreateTime());
                        // Status 0 shows wait_check, and 1 shows already_passed; in both cases
                        // update stays hidden. Any other value, for example 2, shows wait_dispose
                        // and makes update visible.
                        if (result.getStatus() == 0) {
                            state.setText(getString(R.string.wait_check));
                            applyContent.setText(getString(R.string.commit_apply));
                            updateApply.setVisibility(View.GONE);
                        } else if (result.getStatus() == 1) {
                            state.setText(getString(R.string.already_passed));
                            applyContent.setText(getString(R.string.commit_passed));
                            updateApply.setVisibility(View.GONE);
                        } else {
                            state.setText(getString(R.string.wait_dispose));
                            applyContent.setText(getString(R.string.no_passed_apply));
                            updateApply.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception while updating the views is passed to ExCatch.handle; views set
                // before the throw keep their new state.
                ExCatch.handle(e);
            }
        }
    }
}

/*
 * Shows the feedback list of one release note passed in through the launching Intent. The title
 * bar's right-hand text opens a certificate web page for that note. onCreate inflates the layout,
 * binds the views, sets up the title bar and then the list. That order matters because the bound
 * fields are null until bind runs, and the list setup may reveal the empty tip that the title
 * setup hides. The note is kept in a field so the click handler can build the certificate address
 * from it.
 */
package britenex.buddha.pool.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.pool.adapter.ReleaseDetailAdapter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;

//放单详情
public class ReleaseDetailActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.release_detail_recyclerView)
    SuperRecyclerView mReleaseDetailRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyTipView;
    private ReleaseDetailAdapter adapter;

    /**
     * Null when the Intent carries no "release_detail" extra; both the list setup and the
     * certificate click check for that.
     */
    private ReleaseNoteBean releaseNote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_detail,true);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.release_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.release_detail));
        mEmptyTipView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {

        releaseNote = (ReleaseNoteBean) getIntent().getSerializableExtra("release_detail");
        RecyclerViewManage viewManage = new RecyclerViewManage(this);

        // A missing note gives the adapter an empty list instead of null, so the list renders no
        // rows.
        adapter = new ReleaseDetailAdapter(this,
                releaseNote != null ? releaseNote.FeedBackList
                        : new ArrayList<>());
        viewManage.setupNoRefreshNoLoadMore(mReleaseDetailRecyclerView, adapter,
                viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // The empty tip appears when the note is missing, its list is null or it has zero entries;
        // a list of three entries leaves it hidden.
        if(releaseNote==null||releaseNote.FeedBackList==null||releaseNote.FeedBackList.size()<=0){
            mEmptyTipView.showEmpty(R.string.release_no_feedback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                //放单证书
                if (releaseNote == null) {
                    // Without a note there is no id to put into the address, so no page is opened.
                    break;
                }
                String urlStr="https://m.certificate.example/h5/zs.html?id=&uc=&ct="+ releaseNote.ConsumeTypeId;
                // Example: with Id 42 and ConsumeTypeId 3 the address ends in id=42&uc=&ct=3; the
                // type is appended first and the id is then spliced into the empty id= slot.
                String url = urlStr.replace("id=", "id=" + releaseNote.Id);
                PayCertificateWebActivity.launch(this,getString(R.string.certificate),url,"",false,true);
                break;
        }
    }
}

/*
 * Search screen for people and groups. onCreate binds the views, registers with EventBus and sets
 * up a two-tab pager holding SearchUserFragment and SearchGroupFragment. A search comes from the
 * keyboard's search action or the search button. It trims the text and, when something is left,
 * hides the temp layout and passes the same key to both fragments. Clearing the text shows the
 * initial layout again.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.SearchGroupFragment;
import britenex.buddha.chat.fragment.SearchUserFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactSearchActivity extends BaseActivity {

    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_btn)
    TextView mSearchBtn;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mSearchTitleLayout;
    @Bind(R.id.search_result_layout)
    LinearLayout mSearchResultLayout;
    @Bind(R.id.temp_layout)
    LinearLayout mTempLayout;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    SearchUserFragment userFragment;
    SearchGroupFragment groupFragment;
    /**
     * userFragment sits at index 0 and groupFragment at index 1. This order matches the titles
     * array, so each tab label goes with its fragment.
     */
    Fragment[] fragments = new Fragment[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        // Binding has to come before initViews, which reads the bound fields right away.
        ButterKnife.bind(this);
        // EventBus throws on register when the class has no @Subscribe method, which is why
        // onEventMainThread exists.
        EventBus.getDefault().register(this);
        initViews();
        initUserCode();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mTempLayout.setVisibility(View.VISIBLE);
        mSearchEdit.setHint(getString(R.string.contact_search_hint));
        mSearchClear.setVisibility(View.GONE);
        userFragment = SearchUserFragment.newInstance("");
        groupFragment = SearchGroupFragment.newInstance("");
        fragments[0] = userFragment;
        fragments[1] = groupFragment;
        //选项卡
        String[] mTitle = {getResources().getString(R.string.dynamics_push_dian_peopel), getResources().getString(R.string.group)};
        // The titles array and the fragments array must have the same length and order for the
        // tabs to match their pages.
        PagerFragmentAdapter mPagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, mTitle);
        ViewPagerManage manage = new ViewPagerManage();
        manage.initViewPager(ContactSearchActivity.this, mViewPager, mIndicator, mPagerFragmentAdapter, 0, 2);
    }

    private void initUserCode() {
        if (UserInfo.isLogin()) {
            MainApplication.userInfo.getCode();
        }
    }

    private void initListeners() {
        try {
            mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the IME search action is handled and consumed; any other action returns
                    // false so the default handling still happens.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String key = mSearchEdit.getText().toString().trim();
                        // After trim, isEmpty already covers a length of zero. For example, "  "
                        // trims to "" and starts no search.
                        if (!TextUtils.isEmpty(key) && key.length() > 0) {
                            mTempLayout.setVisibility(View.GONE);
                            // The true passed with the key is the same for both fragments and for
                            // the search button.
                            userFragment.search(key,true);
                            groupFragment.search(key,true);
                        }
                        return true;
                    }
                    return false;
                }
            });
            mSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This reads the whole field rather than the changed range. Text that is only
                    // spaces counts as empty and resets the screen to its initial layout.
                    if (mSearchEdit.getText().toString().trim().length() > 0) {
                        mSearchClear.setVisibility(View.VISIBLE);
                    } else {
                        mSearchTitleView.setVisibility(View.GONE);
                        mSearchClear.setVisibility(View.GONE);
                        mSearchResultLayout.setVisibility(View.GONE);
                        mSearchTitleLayout.setVisibility(View.VISIBLE);
                        mTempLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
    }

    /**
     * The three ids here match the three listeners the ViewBinder attaches; each listener forwards
     * to this method.
     */
    @OnClick({R.id.search_title_back, R.id.search_btn, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            // Runs the same search as the keyboard action. Here errors are only printed, not sent
            // to ExCatch.handle.
            case R.id.search_btn:
                // Same search as the keyboard action. Here errors are only printed, not sent to
                // ExCatch.handle.
                try {
                    String key = mSearchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(key) && key.length() > 0) {
                        mTempLayout.setVisibility(View.GONE);
                        userFragment.search(key,true);
                        groupFragment.search(key,true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.search_clear:
                // Setting empty text fires onTextChanged, and that is what hides the clear button
                // and restores the initial layout.
                mSearchEdit.setText("");
                break;
        }
    }
}

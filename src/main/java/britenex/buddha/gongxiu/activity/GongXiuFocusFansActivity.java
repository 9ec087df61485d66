/*
 * Lets the user pick users across tabbed pages and invite them to the group given by the
 * "gongxiuid" extra. The "gongxiunewevent_gongxiufocusfans" extra sets fromType: 1 sends a
 * take-part invite, and any other value sends a follow invite. Each tab title in R.array.focus
 * gets an InvitationFragment built with its position and fromType. User codes gather in the public
 * selectedUsers list, and an EventBus message of type 76 refreshes the count on the title-bar
 * button. Tapping that button runs YaoQingListData in the background, which shows a success toast
 * and closes the screen, or shows the server's error toast.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.fragment.InvitationFragment;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GongXiuFocusFansActivity extends BaseActivity{
    private static final String TAG = "GongXiuFocusFansActivity";
    private IndicatorViewPager.IndicatorPagerAdapter pagerAdapter;
    /**
     * Empty until initViews loads the string array; getCount and the tab views read it, so the
     * adapter must be set only after it is filled.
     */
    private String[] titles = new String[]{};
    /**
     * Created in initViews and read by the invite button, the event handler and the invite task.
     * It is public so code outside this class can add codes; nothing here adds any.
     */
    public List<String> selectedUsers;
    /**
     * Overwritten with the tab index each time the indicator page changes.
     */
    public int currentPage = 10;
    private TextView rightText;
    private int gongXiuId;
    /**
     * initViews overwrites this from the intent extra, whose default 0 selects the follow-invite
     * branch.
     */
    private int fromType=1;//1：邀请参与共修，否则邀请关注
    /**
     * Kept so onDestroy can cancel a pending invite before its callback toasts or finishes.
     */
    AsyncTask inviteTask;
    @Bind(R.id.title_prompt)
    TextView mTitlePrompt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_focusfans);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // is alive.
        EventBus.getDefault().register(this);
        initViews();
        placeholder();
        // bindListeners must run after initViews, because initViews assigns rightText and creates
        // selectedUsers, and both are used in the listeners.
        bindListeners();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if(inviteTask!=null){
            inviteTask.cancel(true);
            inviteTask=null;
        }
    }
    private void placeholder() {

    }
    private void bindListeners() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a toast is shown and no request is sent.
                if (selectedUsers.size()==0){
                    Toast.makeText(GongXiuFocusFansActivity.this,getString(R.string.no_choose),Toast.LENGTH_SHORT).show();
                } else {
                    inviteTask=new  YaoQingListData().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });
    }

    private void initViews(){
        titles = getResources().getStringArray(R.array.focus);
        selectedUsers = new ArrayList<>();
        Intent intent = getIntent();
        gongXiuId = intent.getIntExtra("gongxiuid",0);
        fromType = intent.getIntExtra("gongxiunewevent_gongxiufocusfans",0);
        TextView title = (TextView) findViewById(R.id.title_name);
        if(fromType==1){
            title.setText(getString(R.string.invite_gx));
            mTitlePrompt.setVisibility(View.VISIBLE);
        }else {
            title.setText(getString(R.string.invite_g_new_people));
            mTitlePrompt.setVisibility(View.GONE);
        }
        rightText = (TextView) findViewById(R.id.title_text1);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        final ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicatorView.setScrollBar(new LayoutBar(this,R.layout.layout_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        // Tab text changes color and size as pages move; the selected size is 16 × 1.1 = 17.6 and
        // the others stay at 16.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xFFCCAD52,0xAA000000)
                .setSize(16 * 1.1f, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView,viewPager);
        // Keeps up to four pages on each side of the current one alive, so fragments and their
        // selections survive tab switches.
        indicatorViewPager.setPageOffscreenLimit(4);
        pagerAdapter = new GongXiuFocusFansActivity.PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setCurrentItem(0,false);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                currentPage = currentItemPosition;
            }
        });
    }
    public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused, and only a missing one is inflated.
                convertView = LayoutInflater.from(GongXiuFocusFansActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // The tab is 30% wider than its text plus 8dp; for example 40px of text at density 2
            // gives 52 + 16 = 68px.
            int width = measureTextWidth(textView);
            textView.setWidth(((int) (width * 1.3f))
                    + dpToPx(GongXiuFocusFansActivity.this, 8));

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // A new fragment is built for each position from its index and fromType.
            return InvitationFragment.newInstance(position,fromType);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED makes the pager keep its existing fragments when the adapter is
            // notified, instead of rebuilding them.
            return PagerAdapter.POSITION_UNCHANGED;

        }

        /**
         * 计算textview的宽度
         */
        private int measureTextWidth(TextView textView) {
            int w = 0;
            if (textView != null) {

                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // Adding bounds.left counts the offset of the glyphs from the origin, so the width
                // covers the text from x = 0 to its right edge.
                w = bounds.left + bounds.width();
            }
            return w;
        }


        public int dpToPx(Context context, int dp) {
            // Converts using the screen's display metrics; 8dp at density 1.5 gives 12px after
            // truncation.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, context.getResources().getDisplayMetrics());
        }

    }


    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()){
            case 76:
                // The label shows the count only when something is selected, for example 3 codes
                // give the invite text followed by "(3)".
                if(selectedUsers.size()==0){
                    rightText.setText(getString(R.string.invite));
                }else {
                    rightText.setText(getString(R.string.invite)+"("+selectedUsers.size()+")");
                }
                break;
            default:
                break;
        }
    }
    class YaoQingListData extends AsyncTask<Void,Void,Boolean> {

        /**
         * Set from the DataHandle during the background call and shown on the main thread if the
         * invite fails; it stays empty when the call throws before it is set.
         */
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            return sendInvite(voids);
        }
        @Override
        protected void onPostExecute(Boolean activityrenResult) {
            onInviteResult(activityrenResult);
        }

        protected Boolean sendInvite(Void... voids){
            // Starts at false, so an exception during the call is reported as a failure.
            Boolean result =false;
            try {
                result = false;
                String UserCodesStr = selectedUsers.toString();
                // Removes the brackets from List.toString, so ["a", "b"] becomes "a, b"; the codes
                // are sent joined by ", ".
                UserCodesStr = UserCodesStr.substring(1, UserCodesStr.length() - 1);
                LogUtil.getInstance().logDebug(TAG, "xxxxdoInBackground: "+UserCodesStr);
                // Both branches read the result, the error and the error toast in the same way,
                // and only the AppCallPost request they send differs.
                if(fromType==1){

                    DataHandle<Boolean> booleanDataHandle = new DataHandle<>(new Boolean(false))
                            .appCallPost(AppCallPost.InviteUserTakePartIn(gongXiuId,UserCodesStr), new TypeToken<Boolean>(){}.getType());
                    result = booleanDataHandle
                            .getResult();
                    String error = booleanDataHandle.getError();
                    errorToast = booleanDataHandle.getErrorToast();
                    LogUtil.getInstance().logDebug(TAG, "booleanDataHandle: " + error);

                }else {
                    DataHandle<Boolean> booleanDataHandle = new DataHandle<>(new Boolean(false))
                            .appCallPost(AppCallPost.InviteUsersFollow(gongXiuId, UserCodesStr),
                                    new TypeToken<Boolean>() {
                                    }.getType());
                    result = booleanDataHandle
                                    .getResult();
                    String error = booleanDataHandle.getError();
                    errorToast = booleanDataHandle.getErrorToast();
                    LogUtil.getInstance().logDebug(TAG, "booleanDataHandle: " + error);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onInviteResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // On success a toast is shown and the screen finishes. Otherwise the server's
                // errorToast is shown and the selection stays, so the user can retry.
                if(result){
                    Toast.makeText(GongXiuFocusFansActivity.this,getString(R.string.invite_success),Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    showToast(errorToast);
                }
            } catch (Exception e) {

                ExCatch.handle(e);
            }
        }
    }
}

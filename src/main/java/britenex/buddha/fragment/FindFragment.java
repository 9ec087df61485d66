/*
 * Shows the Find tab: onCreateView inflates fragment_find, has ButterKnife fill the annotated view
 * fields and attach click forwarding, then titles the bar with the find string and hides its back,
 * image and text buttons. Taps arrive at onViewClicked, which opens the gongxiu list, news home or
 * depth list activity depending on the view id. onDestroyView unbinds so the view fields are
 * cleared once the view is gone.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.news.activity.DepthListActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FindFragment extends BaseFragment {


    /**
     * These fields hold views only between the bind in onCreateView and the unbind in
     * onDestroyView; outside that window they are null.
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.find_gx_layout)
    LinearLayout mFindGxLayout;
    @Bind(R.id.find_circle_layout)
    LinearLayout mFindCircleLayout;
    @Bind(R.id.find_news_layout)
    LinearLayout mFindNewsLayout;
    @Bind(R.id.find_depth_layout)
    LinearLayout mFindDepthLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout's root view unattached.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_find, null);
        // Binding has to come before initTitleBar, which dereferences mTitleName and the title
        // buttons.
        ButterKnife.bind(this, view);
        initTitleBar();
        return view;
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.find));
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the binder's unbind, so later code touching them after
        // this point sees null.
        ButterKnife.unbind(this);
    }

    /**
     * All eight clickable ids route here; only gx, news and depth start an activity, and the other
     * five ids match no case, so their taps have no effect.
     */
    @OnClick({R.id.find_gx_layout, R.id.find_circle_layout, R.id.find_news_layout, R.id.find_depth_layout, R.id.title_back, R.id.title_text1, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_gx_layout:
                startActivity(new Intent(getContext(), GxListActivity.class));
                break;
            case R.id.find_news_layout:
                //新闻
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.find_depth_layout:
                //深度
                startActivity(new Intent(getContext(), DepthListActivity.class));
                break;
        }
    }
}

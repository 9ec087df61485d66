/*
 * Shows a list of photo URLs in a pager hosted inside a movable frame, with corner buttons to hide
 * the frame, make it full screen, or save the current photo. newInstance keeps the frame and a
 * copy of the URL list in plain fields, so both exist only on an instance built through it.
 * onViewCreated installs a pager adapter that builds one ImageFragment per URL and hands touches
 * on two corner images to the frame. Clicks arrive through the generated ViewBinder, which calls
 * onViewClicked.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.gongxiu.view.GxImageViewPager;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class GXPhotoCatFragment extends BaseFragment {
    private static final String TAG = GXPhotoCatFragment.class.getSimpleName();
    @Bind(R.id.gxphotocat_lt)
    ImageView mGxphotocatLt;
    @Bind(R.id.gxphotocat_rt)
    ImageView mGxphotocatRt;
    @Bind(R.id.gxphotocat_lb)
    ImageView mGxphotocatLb;
    @Bind(R.id.gxphotocat_rb)
    ImageView mGxphotocatRb;
    @Bind(R.id.gxphotocat_viewpager)
    GxImageViewPager mGxphotocatViewpager;

    @Bind(R.id.gxphotocat_mv)
    ImageView mGxphotocatMv;
    private List<String> photoUrls;
    MoveFrameLayout moveFrameLayout;

    /**
     * The caller's list is copied, so later changes to it do not reach the pager; a null list
     * throws on addAll.
     */
    public static GXPhotoCatFragment newInstance(MoveFrameLayout moveFrameLayout, List<String> photoUrls) {
        GXPhotoCatFragment fragment = new GXPhotoCatFragment();
        fragment.moveFrameLayout = moveFrameLayout;
        fragment.photoUrls = new ArrayList<>();
        fragment.photoUrls .addAll(photoUrls);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so root layout params from the XML are not applied against the
        // container.
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxphotocat,null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so the bound views used by the two calls
        // below are already set.
        initData();
        initViewPager();
        setTouchListeners();
    }


    /**
     * Each listener passes the raw MotionEvent to the frame and returns true, consuming the whole
     * gesture. Dragging on either image therefore drives the frame instead of the views beneath.
     */
    private void setTouchListeners() {
        mGxphotocatRb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                moveFrameLayout.onTouchEvent(event);
                return true;
            }
        });
        mGxphotocatMv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                moveFrameLayout.onTouchEvent(event);
                return true;
            }
        });
    }

    private void initViewPager() {
        // The adapter shares the photoUrls list rather than copying it; pages are managed by the
        // activity's fragment manager.
        mGxphotocatViewpager.setAdapter(new ImagePagerAdapter(getActivity().getSupportFragmentManager(), photoUrls));
        moveFrameLayout.setFullScreen();
        moveFrameLayout.setIsViewWH(true);
    }

    private void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The lt button hides the whole frame, rt sets it to full screen, and lb saves the page
     * currently shown.
     */
    @OnClick({ R.id.gxphotocat_lt, R.id.gxphotocat_rt, R.id.gxphotocat_lb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gxphotocat_lt:
                moveFrameLayout.setVisibility(View.GONE);
                break;
            case R.id.gxphotocat_rt:
                moveFrameLayout.setFullScreen();
                break;
            case R.id.gxphotocat_lb:
                // The network is checked before anything else, so offline taps only show a toast
                // and never touch the file system.
                if( !Common.isNetworkAvailable(getContext())){
                    Toast.makeText(getContext(),getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The URL of the page that is showing is saved. An empty list throws
                // here.
                String currentUrl = photoUrls.get(mGxphotocatViewpager.getCurrentItem());
                // The local name comes from the URL, so a second tap on the same photo finds the
                // file and stops here without downloading again.
                if(FileUtil.isFileExists(PathUtil.getGongxiuPhotoPath(), FileUtil.getFileName( currentUrl,true))){
                    Toast.makeText(getContext(),getString(R.string.download_picture_already),Toast.LENGTH_SHORT).show();
                    return;
                }
                FileUtil.download(
                        currentUrl,
                        PathUtil.getGongxiuPhotoPath() + FileUtil.getFileName( currentUrl,true)
                );
                Toast.makeText(getContext(),getString(R.string.download_complete),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Serves one ImageFragment per URL; FragmentStatePagerAdapter keeps only saved state for pages
     * that are off screen.
     */
    private class ImagePagerAdapter  extends FragmentStatePagerAdapter {
        public List<String> urls;
        public ImagePagerAdapter(FragmentManager fm, List<String> urls) {

            super(fm);
            this.urls = urls;

        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int i) {
                // Position i maps directly to urls.get(i); for example, page 2 shows the third
                // URL.
                ImageFragment imageFragment = ImageFragment.newInstance(urls.get(i));
                return imageFragment;
        }
    }

}

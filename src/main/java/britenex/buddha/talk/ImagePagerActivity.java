/*
 * Shows a swipeable sequence of images whose addresses come as a string list in the launching
 * intent, starting at the intent's index or at the page saved before recreation. A fragment-state
 * adapter turns each list entry into an ImageDetailFragment, using the entry as given or after a
 * fixed base address, depending on the source type from the intent. A text indicator shows the
 * current page number and the total, and a page-change listener refreshes it on each swipe.
 */
package britenex.buddha.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    public static final String IMAGE_URLS_EXTRA = "image_urls";
    public static final String IMAGE_INDEX_EXTRA = "image_index";
    HackyViewPager pager;

    TextView indicator;

    private int position;

    private int sourceType;

    public boolean showName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager, false);

        // Defaults to the first page when no index extra is given; a saved state further down
        // overrides it.
        position = getIntent().getIntExtra(IMAGE_INDEX_EXTRA, 0);

        ArrayList<String> urls = getIntent().getStringArrayListExtra(IMAGE_URLS_EXTRA);
        //0为网络图 1为本地图

        sourceType = getIntent().getIntExtra("sanskritSoundTypeId1",0);
        pager = ((HackyViewPager) findViewById(R.id.pager));

        showName = getIntent().getBooleanExtra("name",false);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        pager.setAdapter(adapter);

        indicator = (TextView) findViewById(R.id.indicator);

        // Starts at page 1 because for a start index of 0 setCurrentItem leaves the page
        // unchanged, so no selection callback fires and this text has to be right already.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                CharSequence text = getString(R.string.viewpager_indicator,
                        index + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int index, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // Restored after the listener is attached, so the setCurrentItem below fires
        // onPageSelected for any non-zero page; for example, saved page 3 makes the indicator show
        // 4 and the count.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        pager.setCurrentItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> images;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            // A missing list gives an empty pager instead of an exception.
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position);

            // Source type 1 uses the entry unchanged; any other value, including the default 0,
            // treats the entry as a path under the fixed base address.
            return sourceType == 1 ? ImageDetailFragment.newInstance(url):ImageDetailFragment.newInstance("http://cdn.example/" + url);
        }

    }

}

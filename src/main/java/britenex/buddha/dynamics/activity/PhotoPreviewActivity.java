/*
 * Parses the picture list from the intent, shows one picture per ViewPager page and keeps a
 * "current/total" title. The delete button removes the current picture from the same list the
 * pager reads. It then posts the remaining pictures on EventBus 109 and closes the page once none
 * are left.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures picked for a new post ("images_lists", the list as JSON) one per page. Delete
 * removes the shown picture and hands the rest back to the post editor (EventBus 109).
 */
public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Starts empty, so a missing extra, or one that parses to null, leaves a pager with no pages.
     */
    private List<MediasItem> pictures = new ArrayList<>();
    private ViewPager pager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        String json = getIntent().getStringExtra("images_lists");
        if (json != null) {
            List<MediasItem> parsed = new Gson().fromJson(json, new TypeToken<List<MediasItem>>() {
            }.getType());
            if (parsed != null) {
                pictures = parsed;
            }
        }
        titleView = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View deleteButton = findViewById(R.id.title_text1);
        // The delete button shows when the "images_preview_mode" extra is true or absent.
        deleteButton.setVisibility(getIntent().getBooleanExtra("images_preview_mode", true) ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pictures.isEmpty()) {
                    return;
                }
                // pager is assigned further down, but this listener only runs on a click after
                // onCreate has finished, so pager is set by then.
                pictures.remove(pager.getCurrentItem());
                // A copy is posted so the receiver does not share the list this page keeps
                // editing; the MediasItem objects inside are still the same ones.
                EventBus.getDefault().post(new EventBusMessage(109, new ArrayList<>(pictures)));
                if (pictures.isEmpty()) {
                    finish();
                } else {
                    pager.getAdapter().notifyDataSetChanged();
                    updateTitle();
                }
            }
        });
        pager = (ViewPager) findViewById(R.id.photo_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadingManage.loadWithGlide(PhotoPreviewActivity.this, pictures.get(position).mediaPath, image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Marks every page as changed, so notifyDataSetChanged after a delete rebuilds the
                // pages from the shortened list instead of keeping the removed picture's view.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // Numbers pages from one: the third of five pictures reads "3/5". An empty list clears the
        // title.
        titleView.setText(pictures.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + pictures.size());
    }
}

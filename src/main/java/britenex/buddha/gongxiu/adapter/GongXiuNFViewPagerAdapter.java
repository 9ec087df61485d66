/*
 * Supplies the tab labels and page fragments for an indicator-driven pager whose pages all come
 * from one string array resource. The array is read in the constructor, and its length sets the
 * page count. Each tab is a TextView inflated from a layout and widened to fit its label. Each
 * page is a new selection fragment built from its position. Pages are reported as never moving, so
 * a data-change notice does not make the pager rebuild them.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.fragment.GXNFSelectFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

public class GongXiuNFViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;

    private String[] titles = new String[0];

    public GongXiuNFViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        titles = context.getResources().getStringArray(R.array.gongxiu_title);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView;
        // A recycled tab view is reused as is; a fresh one is inflated only when none is passed
        // in.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(titles[position]);
        int width = measureTextWidth(textView);
        // The label width is scaled by 1.3 and 8dp is added. For example, a 100px label at density
        // 2 gives 130 + 16 = 146px.
        textView.setWidth((int) (width * 1.3f) + dpToPx(context, 8));
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return GXNFSelectFragment.newInstance(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing fragments keep their slots after notifyDataSetChanged instead of being
        // destroyed and recreated.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    private int measureTextWidth(TextView textView) {
        int width = 0;
        if (textView != null) {
            Rect rect = new Rect();
            String textValue = textView.getText().toString();
            TextPaint tp = textView.getPaint();
            tp.getTextBounds(textValue, 0, textValue.length(), rect);
            // Text bounds can start to the right of the origin, so adding rect.left counts that
            // leading gap. Empty text gives a width of 0.
            width = rect.width() + rect.left;
        }
        return width;
    }
    public int dpToPx(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it. For example, 8dp at density
        // 1.5 gives 12, and 5dp at 1.5 gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

/*
 * Feeds an indicator view pager with one tab and one page per date string in the caller's list.
 * Each tab shows its date on two lines and is widened to fit that text. Each page is a new
 * NianFoContinuedFragment built from the same date string.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.fotang.fragment.NianFoContinuedFragment;
import britenex.buddha.utils.DateUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class NianFoContinuedViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    /**
     * Kept as given, not copied; getCount, the tabs and the pages all read it by position.
     */
    private final List<String> dates;

    public NianFoContinuedViewPagerAdapter(Context context, List<String> dates, FragmentManager dm) {
        super(dm);
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a recycled tab view when one is passed. The layout's root must be a TextView
        // because it is cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_continued_top, container, false);
        }

        // The formatted date reads yyyy-MM.dd: the year on the first line, month.day on the second.
        String dateStr = DateUtil.formatMillis(DateUtil.parseToMillis(dates.get(position), DateUtil.dateFormat), DateUtil.yearMonthDayDotFormat);
        // Splitting on the dash gives the year and the month.day part, which are joined below with
        // a line break.
        String[] strings = dateStr.split("-");
        TextView tabText = (TextView) convertView;
        tabText.setText(strings[0] + "\n" + strings[1]);
        int measureWidth = measureTextWidth(tabText);
        // Width is the measured text width times 1.3 plus 8dp of padding: a text 100px wide on a
        // density-2 screen gives 130 + 16 = 146px.
        tabText.setWidth((int) (measureWidth * 1.3f) + dpToPx(context, 8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Creates a new fragment on each call; the pager decides when to call it.
        return NianFoContinuedFragment.newInstance(dates.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED keeps existing pages across notifyDataSetChanged instead of
        // rebuilding them.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    /**
     * Returns the right edge of the text's bounding box (left offset plus width), or 0 for a null
     * view.
     */
    private int measureTextWidth(TextView textView) {
        if (textView != null) {
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            TextPaint textPaint = textView.getPaint();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }
        return 0;
    }

    public int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension scales dp by screen density, so 8dp at density 2.0 becomes 16px; the int
        // cast drops any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }
}

/*
 * Tabs are plain TextViews added as children by the set methods. onMeasure and onLayout place them
 * with the same row-wrapping rule, so the rows agree whenever layout gets the width that was
 * measured. setHotBookSearch removes the old tabs first. setHotData and setOldData append to
 * whatever tabs are already there, so calling both puts hot and history words in one flow.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.entity.SearchTabInfo;

import java.util.List;

/**
 * Shows search words as tabs that flow from left to right and wrap onto new rows. A tap on a tab
 * is reported through OnTabClickLitener: tabs of book hot words report the word's SearchTabInfo,
 * the other tabs report the tapped TextView.
 */
public class StreamLayout extends FrameLayout {

    private OnTabClickLitener onTabClickLitener;
    /**
     * Gap in pixels (8dp), used both between tabs in a row and between rows.
     */
    private final int spacing;

    public StreamLayout(Context context) {
        this(context, null);
    }

    public StreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setOnTabClickLitener(OnTabClickLitener onTabClickLitener) {
        this.onTabClickLitener = onTabClickLitener;
    }

    /**
     * Replaces the tabs with the book hot words.
     */
    public void setHotBookSearch(List<SearchBookHistoryBean> list) {
        // Cleared even when the list is null, which leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (final SearchBookHistoryBean bean : list) {
            TextView tab = addTab(bean.getKeyWord(), true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickLitener != null) {
                        // A new SearchTabInfo is built on each tap from the bean captured for this
                        // tab.
                        SearchTabInfo info = new SearchTabInfo();
                        info.setData(bean);
                        onTabClickLitener.onTabClick(info);
                    }
                }
            });
        }
    }

    /**
     * Adds a tab for each hot word.
     */
    public void setHotData(List<DtoHotSearchSimple> list) {
        addWords(list, true);
    }

    /**
     * Adds a tab for each word of the user's own history.
     */
    public void setOldData(List<DtoHotSearchSimple> list) {
        addWords(list, false);
    }

    private void addWords(List<DtoHotSearchSimple> list, boolean hot) {
        if (list == null) {
            return;
        }
        for (DtoHotSearchSimple word : list) {
            final TextView tab = addTab(word.getKeyWords(), hot);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickLitener != null) {
                        onTabClickLitener.onTabClick(tab);
                    }
                }
            });
        }
    }

    private TextView addTab(String text, boolean hot) {
        TextView tab = new TextView(getContext());
        tab.setText(text == null ? "" : text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(12), dp(5), dp(12), dp(5));
        // Only the text colour separates hot words from history words; both share the same
        // background.
        tab.setTextColor(hot ? Color.parseColor("#B8860B") : Color.parseColor("#555555"));
        tab.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tab;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for tabs inside the horizontal padding. With an unspecified width nothing wraps,
        // because every tab then fits on the first row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wrapping only when the row already holds a tab (x > 0) means a tab wider than
            // maxWidth sits alone on its own row instead of leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x carries a trailing gap after each tab, which widest subtracts. For example, with
            // maxWidth 300, spacing 16 and tabs 120, 120, 100: after two tabs x is 272, so 272 +
            // 100 > 300 wraps. The third tab opens row two, and widest stays 256.
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row, which the loop never closes, plus the vertical padding; with no
        // visible tabs only the padding remains.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given. Otherwise the widest row plus padding is requested, and
        // resolveSize caps it at an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the same wrap rule as onMeasure against the width given here, so the tabs fall on
        // the rows that were measured when the width has not changed.
        int maxWidth = right - left - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // Tabs start at the left padding with their measured size. All tabs of a row share its
            // top edge and are not centred vertically within it.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Each caller implements the variant its tabs report.
     */
    public interface OnTabClickLitener {
        default void onTabClick(TextView tab) {
        }

        default void onTabClick(SearchTabInfo tabInfo) {
        }
    }
}

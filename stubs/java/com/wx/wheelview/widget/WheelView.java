package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list of texts shown as a wheel: setWheelSize rows are visible, the middle one is the
 * selection. Scrolling snaps a row into the middle and selects it; a tap selects the tapped row.
 * Each selection is reported to the OnWheelItemSelectedListener. A joined wheel gets, as its
 * data, the list that joinDatas holds under this wheel's selected text.
 */
public class WheelView extends ListView {

    public enum Skin { Common, Holo, None }

    /** Colours and text sizes (sp); -1 keeps the default. */
    public static class WheelViewStyle {
        /** Background colour. */
        public int backgroundColor = -1;
        /** Colour of the lines around the selected row (Holo skin). */
        public int holoBorderColor = -1;
        /** Text colour. */
        public int textColor = -1;
        /** Text colour of the selected row. */
        public int selectedTextColor = -1;
        /** Text size. */
        public int textSize = -1;
        /** Text size of the selected row. */
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final List<String> data = new ArrayList<String>();
    private final Paint linePaint = new Paint();
    private final int rowHeight;
    private ArrayWheelAdapter adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private int current;
    private OnWheelItemSelectedListener listener;
    private WheelView joined;
    private HashMap<String, List<String>> joinDatas;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View top = getChildAt(0);
                    int first = getFirstVisiblePosition();
                    if (top.getTop() < -rowHeight / 2) first++;
                    setSelection(first);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - padding();
                if (index >= 0 && index < data.size()) setSelection(index);
            }
        });
    }

    private int padding() {
        return wheelSize / 2;
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        applyStyle();
        adapter.setWheel(data, padding(), rowHeight);
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        applyStyle();
    }

    private void applyStyle() {
        if (style.backgroundColor != -1) setBackgroundColor(style.backgroundColor);
        linePaint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : 0xFF83CDE6);
        if (adapter != null) {
            adapter.setTextStyle(style.textColor != -1 ? style.textColor : 0xFF999999, style.selectedTextColor != -1 ? style.selectedTextColor : 0xFF000000,
                    style.textSize != -1 ? style.textSize : 16, style.selectedTextSize != -1 ? style.selectedTextSize : 16);
        }
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        // An even size is raised to the next odd one here (4 becomes 5), while the library's
        // setWheelSize throws a WheelViewException for an even size.
        this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        if (adapter != null) adapter.setWheel(data, padding(), rowHeight);
        requestLayout();
    }

    public void setWheelData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
        if (adapter != null) adapter.setWheel(data, padding(), rowHeight);
        if (current >= data.size()) current = Math.max(0, data.size() - 1);
        setSelection(current);
    }

    /** Replaces the data and selects its first item. */
    public void resetDataFromTop(List<String> list) {
        current = 0;
        setWheelData(list);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void join(WheelView wheel) {
        this.joined = wheel;
    }

    public void joinDatas(HashMap<String, List<String>> datas) {
        this.joinDatas = datas;
    }

    /** Selects the item at this index of the data and moves it to the middle. */
    @Override
    @SuppressWarnings("unchecked")
    public void setSelection(int index) {
        if (data == null) { // called by ListView while it is being constructed
            super.setSelection(index);
            return;
        }
        if (data.isEmpty()) {
            current = 0;
            return;
        }
        current = Math.max(0, Math.min(index, data.size() - 1));
        setSelectionFromTop(current, 0);
        if (adapter != null) adapter.setSelected(current);
        if (listener != null) listener.onItemSelected(current, data.get(current));
        if (joined != null && joinDatas != null) joined.resetDataFromTop(joinDatas.get(data.get(current)));
    }

    public int getCurrentPosition() {
        return current;
    }

    /** Number of items. */
    public int getWheelCount() {
        return data.size();
    }

    public String getSelectionItem() {
        return data.isEmpty() ? null : data.get(current);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the Holo skin draws anything, so Common looks like None here; the library's Common
        // skin paints its own background and selection frame.
        if (skin == Skin.Holo) {
            float top = rowHeight * padding();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
        }
    }
}

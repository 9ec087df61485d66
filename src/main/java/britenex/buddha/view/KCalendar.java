/*
 * Builds a week header and a fixed 6x7 grid of text cells once, then repaints that same grid
 * through render whenever the shown month, the selection or the marked days change. The shown
 * calendar is always kept on the first day of its month. render fills cellDates alongside the
 * cells so that a cell click can be turned back into a yyyy-MM-dd string. Month steps come from
 * horizontal flings caught by a GestureDetector that sees touches both before and after the day
 * cells get them.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.utils.Lunar;

/**
 * A month calendar: a week header and six weeks of day cells, each with the Gregorian day and
 * the lunar day. Swiping left or right shows the next or previous month (the date-changed
 * listener hears the month's first day, the direction +1/-1 and the month shown, 1-12). Tapping a
 * day selects it and gives the click listener its row, column and yyyy-MM-dd date. Days with a
 * diary entry (setDataList) are underlined with a dot.
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(Calendar date, int type, int showMonth);
    }

    /**
     * Sunday-first labels, matching render, which starts the grid on a Sunday.
     */
    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Six weeks cover any month: a 31-day month starting on a Saturday spans 1 + 7 + 7 + 7 + 7 + 2
     * days, or six rows.
     */
    private static final int ROWS = 6;
    /**
     * One format serves cellDates, selectedDate, markedDates and today, so these are compared as
     * plain strings.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final TextView[][] cells = new TextView[ROWS][7];
    /**
     * Parallel to cells: the date each cell showed at the last render.
     */
    private final String[][] cellDates = new String[ROWS][7];
    /**
     * Dates to mark with a dot, as the first ten characters of each entry's createTime.
     */
    private final Set<String> markedDates = new HashSet<>();
    /**
     * The month displayed, held at its first day.
     */
    private final Calendar shown = Calendar.getInstance();
    private String selectedDate;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;
    private final GestureDetector gestureDetector;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = new TextView(context);
            t.setText(w);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xff999999);
            header.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        // Cell height of 48 dp in pixels.
        int cellHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                // Copies so that each click listener keeps its own cell's coordinates.
                final int rr = r;
                final int cc = c;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(rr, cc);
                    }
                });
                cells[r][c] = cell;
                // Zero width with weight 1 gives seven equal columns.
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(row);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can pass a null start event when it did not see the press, so such
                // a fling is ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // The move must be more horizontal than vertical and longer than 80 raw pixels. A
                // dx of -150 with dy 40 is a left swipe and goes to the next month.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > 80) {
                    changeMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
        // Moves to the first of the month before the first render.
        shown.set(Calendar.DAY_OF_MONTH, 1);
        // Selects today by default, but unlike showCalendar it tells no listener.
        selectedDate = dayFormat.format(Calendar.getInstance().getTime());
        render();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees every touch before the clickable cells take it, so a swipe that starts on a cell
        // still reaches the detector; returning super's result means the layout does not steal the
        // gesture.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles touches that land on the layout itself rather than on a cell.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public int getCalendarYear() {
        return shown.get(Calendar.YEAR);
    }

    /** The month shown, 1-12. */
    public int getCalendarMonth() {
        // Calendar.MONTH counts from 0, so January becomes 1.
        return shown.get(Calendar.MONTH) + 1;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    /**
     * Shows the current month with today selected, and tells both listeners.
     */
    public void showCalendar() {
        Calendar today = Calendar.getInstance();
        // Resets to today, then to the first of its month.
        shown.setTime(today.getTime());
        shown.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate = dayFormat.format(today.getTime());
        render();
        if (dateChangedListener != null) {
            // Type 0 marks a reset, apart from the +1 and -1 of swipes; the clone keeps the
            // listener from moving shown.
            dateChangedListener.onCalendarDateChanged((Calendar) shown.clone(), 0, getCalendarMonth());
        }
        // Finds today's cell and clicks it so the click listener also hears today; today always
        // lies in its own month's grid, and the search stops at the first match.
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < 7; c++) {
                if (selectedDate.equals(cellDates[r][c])) {
                    onCellClick(r, c);
                    return;
                }
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string; any failure, including a bad format, returns null.
     */
    public BudCalendar getBudCalendarByDateString(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dayFormat.parse(date));
            return new BudCalendar(getContext(), calendar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Marks the days that have a diary entry.
     */
    public void setDataList(List<ExperienceBean> list) {
        // Cleared first, so a null list removes every mark.
        markedDates.clear();
        if (list != null) {
            for (ExperienceBean bean : list) {
                String time = bean.getCreateTime();
                // A createTime such as yyyy-MM-dd HH:mm:ss keeps only its date part; shorter
                // strings are skipped.
                if (time != null && time.length() >= 10) {
                    markedDates.add(time.substring(0, 10));
                }
            }
        }
        render();
    }

    void changeMonth(int step) {
        // Adding months to the first day never overflows the day; the first of January plus 1
        // gives the first of February.
        shown.add(Calendar.MONTH, step);
        render();
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged((Calendar) shown.clone(), step, getCalendarMonth());
        }
    }

    void onCellClick(int row, int col) {
        // A cell from a neighbouring month is selected without switching the shown month.
        selectedDate = cellDates[row][col];
        render();
        if (clickListener != null) {
            clickListener.onCalendarClick(row, col, selectedDate);
        }
    }

    private void render() {
        Calendar day = (Calendar) shown.clone();
        // Steps back to the Sunday on or before the first; Sunday is 1, so a month starting on a
        // Wednesday (4) goes back 3 days.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        String today = dayFormat.format(Calendar.getInstance().getTime());
        float density = getResources().getDisplayMetrics().density;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < 7; c++) {
                String date = dayFormat.format(day.getTime());
                cellDates[r][c] = date;
                // Comparing the month alone is enough because 42 days cannot reach the same month
                // in another year.
                boolean inMonth = day.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
                Lunar lunar = new Lunar(getContext(), day);
                // On day 1 of a lunar month the cell shows the month name (monthNames at
                // getMonth() - 1) followed by 月; on other days it shows the formatted day.
                String lunarText = lunar.getDay() == 1 ? lunar.monthNames[lunar.getMonth() - 1] + "月" : lunar.formatDay(lunar.getDay());
                TextView cell = cells[r][c];
                // Two lines, the Gregorian day over the lunar text, with a dot added when the date
                // is marked.
                cell.setText(day.get(Calendar.DAY_OF_MONTH) + "\n" + lunarText + (markedDates.contains(date) ? " •" : ""));
                // Days outside the month are light grey; today is gold only when it falls inside
                // the shown month.
                cell.setTextColor(inMonth ? (date.equals(today) ? 0xffccad52 : 0xff333333) : 0xffbbbbbb);
                if (date.equals(selectedDate)) {
                    // The selected cell gets a new rounded tint; every other cell is reset to
                    // transparent, which clears the previous selection.
                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(0x33ccad52);
                    bg.setCornerRadius(6 * density);
                    cell.setBackgroundDrawable(bg);
                } else {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
                // Advances one day per cell, 42 days in all.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }
}

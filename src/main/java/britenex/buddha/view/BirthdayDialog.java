/*
 * Shows a dialog with three wheels for year, month and day, and builds a "yyyy-MM-dd" birth string
 * and an age from it. The constructor loads the layout, then initView binds the wheels and
 * buttons, initData reads today's date and fills the wheels, and initEvent wires the listeners.
 * Every wheel listener rebuilds year, month and day from all three wheel positions into birth.
 * Changing the year or month also refills the day wheel with that month's length. The confirm
 * button passes birth to the listener, and the cancel button only dismisses.
 */
package britenex.buddha.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayDialog extends GCDialog {

    WheelView mGcdialogWv1;
    WheelView mGcdialogWv2;
    WheelView mGcdialogWv3;
    TextView mGcdialogBtn1;
    TextView mGcdialogBtn2;
    /**
     * Wheel indexes chosen by setData, not calendar values.
     */
    private int initYear;
    private int initMonth;
    private int initDay;
    private List<String> mYearList;
    private String mY_m_d;
    private WheelView.WheelViewStyle mStyle;
    private List<String> mMonthList;
    /**
     * Today's year, which is also the last entry of the year wheel, so position p means year YEAR
     * - 200 + p.
     */
    int YEAR;
    /**
     * Zero-based month from Calendar, unlike the one-based month in birth.
     */
    private int MONTH;
    private int DAY_OF_MONTH;
    OnClickListener mOnClickListener;
    String year = "";
    String month = "";
    String day = "";
    /**
     * Stays empty until a wheel selection listener runs.
     */
    String birth = "";
    private Activity mActivity;

    public String getBirth() {
        return birth;
    }
    /**
     * Requires birth to hold a "y-m-d" date; an empty birth makes parseInt throw. Example: with
     * today at year Y, month index 4 (May), day 10, and birth "(Y-30)-05-20", the start value is
     * 30. The month difference is 0 and the day difference is -10, so the result is 29. Any result
     * below 1 becomes 0.
     */
    public int getAge() {
        String[] dateParts = birth.split("-");
        int age = YEAR - Integer.parseInt(dateParts[0]);
        // Calendar.MONTH 从0开始，生日中的月份从1开始
         if (MONTH + 1 - Integer.parseInt(dateParts[1]) > 0) {
            age = (age <= 0 ? 0 : age);
        } else if (MONTH + 1 - Integer.parseInt(dateParts[1]) < 0) {
            age = (age - 1 <= 0 ? 0 : age - 1);
        } else if (DAY_OF_MONTH - Integer.parseInt(dateParts[2]) >= 0) {
            age = (age <= 0 ? 0 : age);
        } else {
            age = (age - 1 <= 0 ? 0 : age - 1);
        }
        return age;
    }

    public BirthdayDialog(Activity context, String y_m_d) {
        this(context, y_m_d, 0);
    }

    public BirthdayDialog(@NonNull Activity context, String y_m_d, @StyleRes int themeResId) {
        super(context, themeResId);
        mY_m_d = y_m_d;
        mActivity = context;
        // initView must come before initData and initEvent, because both read the wheel fields
        // that initView fills.
        loadLayout(R.layout.gcdialog_birthady);
        initView();
        initData();
        initEvent();

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private void initEvent() {

        mGcdialogWv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Position 170 with YEAR = Y gives year Y-30. The month wheel's position is
                // already the zero-based month that createMonthDay expects.
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + position - 200, mGcdialogWv2.getCurrentPosition()));
                year = YEAR + position - 200 + "";
                // Pads to two digits: position 2 gives "03".
                if (mGcdialogWv2.getCurrentPosition() + 1 < 10) {
                    month = "0" + (mGcdialogWv2.getCurrentPosition() + 1);
                } else {
                    month = "" + (mGcdialogWv2.getCurrentPosition() + 1);
                }
                // The day position is read after the day wheel has been refilled for the new
                // month.
                if (mGcdialogWv3.getCurrentPosition() + 1 < 10) {
                    day = "0" + (mGcdialogWv3.getCurrentPosition() + 1);
                } else {
                    day = "" + (mGcdialogWv3.getCurrentPosition() + 1);
                }
                birth = year + "-" + month + "-" + day;

            }
        });
        mGcdialogWv2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + mGcdialogWv1.getCurrentPosition() - 200, position));
                year = YEAR + mGcdialogWv1.getCurrentPosition() - 200 + "";
                if (position + 1 < 10) {
                    month = "0" + (position + 1);
                } else {
                    month = "" + (position + 1);
                }
                if (mGcdialogWv3.getCurrentPosition() + 1 < 10) {
                    day = "0" + (mGcdialogWv3.getCurrentPosition() + 1);
                } else {
                    day = "" + (mGcdialogWv3.getCurrentPosition() + 1);
                }
                birth = year + "-" + month + "-" + day;

            }
        });
        mGcdialogWv3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                // A day change does not refill any wheel; it only reformats birth.
                year = YEAR + mGcdialogWv1.getCurrentPosition() - 200 + "";
                if (position + 1 < 10) {
                    day = "0" + (position + 1);
                } else {
                    day = "" + (position + 1);
                }
                if (mGcdialogWv2.getCurrentPosition() + 1 < 10) {
                    month = "0" + (mGcdialogWv2.getCurrentPosition() + 1);
                } else {
                    month = "" + (mGcdialogWv2.getCurrentPosition() + 1);
                }
                birth = year + "-" + month + "-" + day;
            }
        });

        mGcdialogBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGcdialogBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty string if no wheel selection has fired yet.
                if (mOnClickListener != null)
                    mOnClickListener.birthdayConfirm(birth);
                dismiss();
            }
        });
    }


    private void initData() {
        Calendar calendar = Calendar.getInstance(); // 当前日期
        // These values must be read before setData, which uses YEAR to map wheel positions.
        YEAR = calendar.get(Calendar.YEAR); // 获取年份
        MONTH = calendar.get(Calendar.MONTH); // 获取月份
        DAY_OF_MONTH = calendar.get(Calendar.DAY_OF_MONTH); // 获取日
        mYearList = createYear();
        mMonthList = createMonth();
        // The style must exist before setData applies it to each wheel.
        initStyle();
        setData();
    }

    private void initView() {
        mGcdialogWv1 = (WheelView) getView(R.id.gcdialog_wv1);
        mGcdialogWv2 = (WheelView) getView(R.id.gcdialog_wv2);
        mGcdialogWv3 = (WheelView) getView(R.id.gcdialog_wv3);
        mGcdialogBtn1 = (TextView) getView(R.id.gcdialog_btn1);
        mGcdialogBtn2 = (TextView) getView(R.id.gcdialog_btn2);
    }

    private void initStyle() {
        mStyle = new WheelView.WheelViewStyle();
        int solidColor = mActivity.getResources().getColor(R.color.color_ffc4c2be);
        int textColor = mActivity.getResources().getColor(R.color.color_42);
        int selectedTextColor = mActivity.getResources().getColor(R.color.color_ffccad52);

        mStyle.selectedTextSize = 20;
        mStyle.textSize = 15;
        mStyle.holoBorderColor = solidColor;
        mStyle.textColor = textColor;
        mStyle.selectedTextColor = selectedTextColor;
    }

    private void setData() {
        mGcdialogWv1.setWheelAdapter(new ArrayWheelAdapter(mActivity)); // 文本数据源
        mGcdialogWv1.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mGcdialogWv1.setWheelData(mYearList);  // 数据集合
        mGcdialogWv1.setWheelSize(5);
        mGcdialogWv1.setStyle(mStyle); // 不设置则默认
        // initYear is still 0 here, so this selects the oldest year; the real selection is set at
        // the end of setData.
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv2.setWheelAdapter(new ArrayWheelAdapter(mActivity)); // 文本数据源
        mGcdialogWv2.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mGcdialogWv2.setWheelSize(5);
        mGcdialogWv2.setWheelData(mMonthList);
        mGcdialogWv2.setStyle(mStyle); // 不设置则默认
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv3.setWheelAdapter(new ArrayWheelAdapter(mActivity)); // 文本数据源
        mGcdialogWv3.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mGcdialogWv3.setWheelSize(5);
        mGcdialogWv3.setWheelData(createMonthDay(YEAR - mGcdialogWv1.getCurrentPosition(), mGcdialogWv2.getCurrentPosition()));
        mGcdialogWv3.setStyle(mStyle); // 不设置则默认
        // mY_m_d must be "y-m-d" with numeric parts, or parseInt throws.
        if (mY_m_d != null && !TextUtils.isEmpty(mY_m_d)) {
            String[] dateParts = mY_m_d.split("-");
            // With 201 years, a given year of Y-30 gives 201 - 31 = 170, the same index the
            // listeners map back to Y-30.
            initYear = mYearList.size() - (YEAR - Integer.parseInt(dateParts[0]) + 1);
            // Reduces to month minus one: "05" gives index 4.
            initMonth = mMonthList.size() - (12 - Integer.parseInt(dateParts[1]) + 1);
            // The day wheel is refilled for the given month so that the day index falls within
            // that month's length.
            mGcdialogWv3.setWheelData(createMonthDay(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1));
            // Reduces to day minus one: "20" gives index 19.
            initDay = mGcdialogWv3.getWheelCount() - (mGcdialogWv3.getWheelCount() - Integer.parseInt(dateParts[2]) + 1);
        } else {
            // With no date given, the selection defaults to the last entry of each wheel: today's
            // year, December, and the last day in the day wheel.
            initYear = mYearList.size() - 1;
            initMonth = mMonthList.size() - 1;
            initDay = mGcdialogWv3.getWheelCount() - 1;
        }
        mGcdialogWv1.setSelection(initYear);
        mGcdialogWv2.setSelection(initMonth);
        mGcdialogWv3.setSelection(initDay);


    }

    /**
     * Produces 12 entries, "01" to "12", each followed by the localized month suffix.
     */
    private List<String> createMonth() {
        List<String> cheeseList = new ArrayList<>();

        for (int i = 0; i <12 ; i++) {
            if (i < 9) {
                cheeseList.add("0" + (i + 1) + getContext().getString(R.string.month));
            } else {
                cheeseList.add((i + 1) + getContext().getString(R.string.month));
            }
        }
        return cheeseList;
    }

    /**
     * Produces 201 entries in ascending order, from 200 years ago up to the current year
     * inclusive.
     */
    private List<String> createYear() {
        List<String> cheeseList = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = year - 200; i <=year; i++) {
            cheeseList.add(i + getContext().getString(R.string.year));
        }
        return cheeseList;
    }

    /**
     * month is zero-based.
     */
    final List<String> createMonthDay(int year, int month) {
        List<String> monthList = new ArrayList<String>();
        final Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 keeps the lenient Calendar from rolling into the next month;
        // keeping today's day 31 while setting February would move to March. For month 1 of a leap
        // year, getActualMaximum then gives 29 entries.
        calendar.set(year, month, 1);
        final int maxNum = calendar.getActualMaximum(Calendar.DATE); // 当月最大天数
        for (int i = 1; i <= maxNum; i++) {
            monthList.add(i + getContext().getString(R.string.day));
        }
        return monthList;
    }

    /**
     * Told the chosen date ("year-month-day") when the confirm button is tapped.
     */
    public interface OnClickListener {
        /**
         * time is the birth string at the moment of confirming, and may be empty.
         */
        void birthdayConfirm(String time);
    }
}

/*
 * Screen for three reminder switches and a daily reminder time, all kept in SpUtil preferences.
 * onCreate binds the views, then initSettings copies each stored flag into its switch's selected
 * state and parses the stored time into hour and minute. onClick flips a switch and writes its new
 * state back under the same key. The daily switch also shows or hides the time row. Both that
 * switch and a time picked in the dialog reschedule through AlarmUtil.updateDailyRemind.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.AlarmUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BuddhaFestivalRemindSet extends BaseActivity {

    /**
     * Current daily time. initSettings reads it from preferences and each dialog pick replaces it;
     * the picker opens at these values.
     */
    int hour,minute;

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.iv_buddha_festival_remind)
    ImageView ivBuddhaFestivalRemind;
    @Bind(R.id.iv_feast_day_remind)
    ImageView ivFeastDayRemind;
    @Bind(R.id.everyday_lifo_buddha_remind)
    ImageView everydayLifoBuddhaRemind;
    @Bind(R.id.remind_ll_set)
    LinearLayout remindLlSet;
    @Bind(R.id.remind_set_text)
    TextView remindSetText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddha_festival_remind_set);
        ButterKnife.bind(this);

        initTitleBar();
        initSettings();
    }

    /**
     * Keeps only the title text and hides the three optional title-bar items.
     */
    private void initTitleBar() {
        mTitleName.setText(getString(R.string.remind));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initSettings() {
        // These two switches count as on when never saved. Their keys differ in style, and onClick
        // must write exactly the same strings, or the saved state would not be read back.
        ivBuddhaFestivalRemind.setSelected(SpUtil.getBoolean(this, "BuddhaFestivalRemind", true));
        ivFeastDayRemind.setSelected(SpUtil.getBoolean(this, "ivFeastDayRemind", true));
        // The daily switch uses the two-argument getBoolean, so its default comes from SpUtil, not
        // from here. The time row is visible only while this switch is on.
        boolean everydayLifoBuddhaRemindBoolean = SpUtil.getBoolean(this, "everydayLifoBuddhaRemind");
        if (everydayLifoBuddhaRemindBoolean) {
            remindLlSet.setVisibility(View.VISIBLE);
        } else {
            remindLlSet.setVisibility(View.GONE);
        }
        everydayLifoBuddhaRemind.setSelected(everydayLifoBuddhaRemindBoolean);
        // The time is stored as unpadded hour:minute, the form onSelected writes. For example, 7:5
        // splits into 7 and 5 and is shown as 7:05. When nothing is stored, hour and minute stay 0
        // and the text keeps its layout value.
        String time = SpUtil.getString(this, "everydayLifoBuddhaRemindTime");
        if (!TextUtils.isEmpty(time)) {
            String[] timeSplit = time.split(":");
            hour = Integer.parseInt(timeSplit[0]);
            minute = Integer.parseInt(timeSplit[1]);
            String h = hour + ":";
            // Only the minute is padded to two digits; the hour is shown as is, so 9 and 30 give
            // 9:30.
            if (minute < 10) {
                h += "0" + minute;
            } else {
                h += minute;
            }
            remindSetText.setText(h);
        }
    }

    /**
     * One handler serves the five ids in the annotation; each switch flips its selected state and
     * saves it immediately.
     */
    @OnClick({R.id.title_back, R.id.iv_buddha_festival_remind, R.id.iv_feast_day_remind, R.id.remind_ll_set, R.id.everyday_lifo_buddha_remind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_buddha_festival_remind:
                if (ivBuddhaFestivalRemind.isSelected()) {
                    ivBuddhaFestivalRemind.setSelected(false);
                } else {
                    ivBuddhaFestivalRemind.setSelected(true);
                }
                // This key must match the one read in initSettings.
                SpUtil.putBoolean(this, "BuddhaFestivalRemind", ivBuddhaFestivalRemind.isSelected());
                break;
            case R.id.iv_feast_day_remind:
                if (ivFeastDayRemind.isSelected()) {
                    ivFeastDayRemind.setSelected(false);
                } else {
                    ivFeastDayRemind.setSelected(true);
                }
                SpUtil.putBoolean(this, "ivFeastDayRemind", ivFeastDayRemind.isSelected());
                break;
            case R.id.everyday_lifo_buddha_remind://每日礼佛
                if (everydayLifoBuddhaRemind.isSelected()) {
                    everydayLifoBuddhaRemind.setSelected(false);
                    remindLlSet.setVisibility(View.GONE);
                } else {
                    everydayLifoBuddhaRemind.setSelected(true);
                    remindLlSet.setVisibility(View.VISIBLE);
                }
                // AlarmUtil.updateDailyRemind runs on both switching on and switching off, using the held hour and
                // minute, which are 0:00 if no time was ever set.
                SpUtil.putBoolean(this, "everydayLifoBuddhaRemind", everydayLifoBuddhaRemind.isSelected());
                AlarmUtil.updateDailyRemind(this, hour, minute);
                break;
            case R.id.remind_ll_set:
                // The picker opens at the held time; onSelected receives the choice as strings,
                // which must parse as integers.
                new DialogManage().showWorkDateDialog(this, hour, minute, new DialogManage.OnClickListener() {
                    @Override
                    public void onSelected(String hourText, String minuteText) {
                        hour = Integer.parseInt(hourText);
                        minute = Integer.parseInt(minuteText);
                        String h = hour + ":";
                        if (minute < 10) {
                            h += "0" + minute;
                        } else {
                            h += minute;
                        }
                        remindSetText.setText(h);
                        // Saved without padding, for example 8:5, which initSettings parses back
                        // into hour and minute.
                        SpUtil.putString(BuddhaFestivalRemindSet.this, "everydayLifoBuddhaRemindTime", hour + ":" + minute);

                        // Reschedules with the new time whether or not the daily switch is
                        // currently on.
                        AlarmUtil.updateDailyRemind(BuddhaFestivalRemindSet.this, hour, minute);
                    }
                }).show();
                break;
        }
    }
}

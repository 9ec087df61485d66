/*
 * Lists fixed minute choices and marks the one stored in SpUtil. A tap saves the new minutes under
 * the same key, redraws the list so the mark moves, and posts the time on the EventBus.
 */
package britenex.buddha.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.utils.SpUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep timer: how many minutes after the app goes to the background the music stops and the app
 * closes ("music_time_task", 0 = off; BaseActivity arms the alarm and TimeoutService does the
 * rest). The choice is posted as MusicEventBusMessage type 10 with the time in milliseconds.
 */
public class MusicTimeActivity extends BaseActivity {

    /**
     * 0 is the off entry; the others are minute counts, shown in this order.
     */
    private static final int[] MINUTES = {0, 10, 20, 30, 45, 60, 90};

    private int selectedMinutes;
    private TimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.music_time_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A stored value that is not in MINUTES leaves every row unmarked.
        selectedMinutes = SpUtil.getInt(this, "music_time_task", 0);
        List<Integer> choices = new ArrayList<>();
        for (int minutes : MINUTES) {
            choices.add(minutes);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimeAdapter(this, choices);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, Integer minutes, int position) {
                selectedMinutes = minutes;
                SpUtil.putInt(MusicTimeActivity.this, "music_time_task", minutes);
                adapter.notifyDataSetChanged();
                // Minutes become milliseconds as a long: 45 gives 45 × 60 × 1000 = 2700000. The L
                // suffixes keep the product out of int arithmetic, and choosing off posts 0.
                EventBus.getDefault().post(new MusicEventBusMessage(10, minutes * 60L * 1000L));
            }
        });
        list.setAdapter(adapter);
    }

    class TimeAdapter extends SuperBaseAdapter<Integer> {

        TimeAdapter(Context context, List<Integer> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer minutes, int position) {
            // 0 shows the off label, and any other value is formatted into the minutes string.
            holder.setText(R.id.item_music_time, minutes == 0 ? getString(R.string.music_time_no_open)
                    : getString(R.string.music_time_minutes, minutes));
            // Compared against the activity's selectedMinutes, so updating that field and calling
            // notifyDataSetChanged moves the mark.
            holder.setVisible(R.id.item_music_time_state, minutes == selectedMinutes);
        }

        @Override
        protected int getItemViewLayoutId(int position, Integer item) {
            return R.layout.item_music_time_task;
        }
    }
}

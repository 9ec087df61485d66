/*
 * A TimerTask whose run posts a one-pixel smoothScrollBy of the ListView to the UI thread. The
 * adapter reports a huge item count and maps each position onto the wish list by modulo, so the
 * list looks endless. The adapter, update and run all share the wish list. update and run touch it
 * only inside Runnables posted to the activity's UI thread, and the constructor fills it before
 * the adapter is attached.
 */
package britenex.buddha.view;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import britenex.buddha.entity.WishTreeBean;

/**
 * Scrolls a list of wishes upward one pixel per tick (run it with a Timer); the list repeats its
 * wishes, so they roll past endlessly. update swaps in a new list.
 */
public class TimeTaskScroll extends TimerTask {
    private final Activity activity;
    private final ListView listView;
    /**
     * Holds its own copy of the wishes. Later changes to a caller's list are not seen until update
     * is called with it.
     */
    private final List<WishTreeBean> wishes = new ArrayList<>();
    private final WishAdapter adapter = new WishAdapter();

    public TimeTaskScroll(Activity activity, ListView listView, List<WishTreeBean> list) {
        this.activity = activity;
        this.listView = listView;
        if (list != null) {
            wishes.addAll(list);
        }
        listView.setAdapter(adapter);
    }

    public void update(final List<WishTreeBean> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is replaced on the UI thread, where the adapter reads it, and then the
                // ListView is notified. A null list empties it, which drops the count to 0 and
                // stops the scrolling.
                wishes.clear();
                if (list != null) {
                    wishes.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wishes.isEmpty()) {
                    return;
                }
                // Scrolls by one pixel with a duration of 0, so the timer's period alone sets the
                // scroll speed.
                listView.smoothScrollBy(1, 0);
            }
        });
    }

    private class WishAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Half of Integer.MAX_VALUE rows means the end is not reached in practice. Returning 0
            // when empty also keeps getItem from taking a modulo by zero.
            return wishes.isEmpty() ? 0 : Integer.MAX_VALUE / 2;
        }

        @Override
        public Object getItem(int position) {
            // Wraps the position onto the real list. For example, with 3 wishes, position 7 gives
            // 7 % 3 = 1, the second wish.
            return wishes.get(position % wishes.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is a TextView. Padding is 6 dp turned into pixels.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            WishTreeBean wish = (WishTreeBean) getItem(position);
            textView.setText(wish.getContent());
            return textView;
        }
    }
}

/*
 * Feeds a Gallery one square TextView per ZenDate from the list given to setDates; callers replace
 * the whole list and the adapter redraws. A recycled view is reused only when it is a TextView, so
 * every property is set again on each bind.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import britenex.buddha.entity.ZenDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The day strip of the meditation page: one cell per day, itemWidth wide, showing the day of the
 * month; the selected day (state 1) is green, the others gray.
 */
public class GalleyAdapter extends BaseAdapter {
    private final Context context;
    private final float density;
    private final int itemWidth;
    private List<ZenDate> dates = new ArrayList<>();

    public GalleyAdapter(Context context, float density, int itemWidth) {
        this.context = context;
        this.density = density;
        this.itemWidth = itemWidth;
    }

    public void setDates(List<ZenDate> dates) {
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.dates = dates == null ? new ArrayList<ZenDate>() : dates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Width and height are both itemWidth, so every cell is square, in the caller's units.
        cell.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemWidth));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(16);
        ZenDate date = dates.get(position);
        cell.setText(date.getDate());
        boolean selected = date.getState() == 1;
        cell.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        cell.setBackgroundColor(selected ? 0xFF4CAF50 : 0xFFDDDDDD);
        // density scales the 2-unit padding, so density 3 gives 6 pixels per side. The cast
        // truncates, so density 1.3 gives 2.6 and then 2.
        int padding = (int) (2 * density);
        cell.setPadding(padding, padding, padding, padding);
        return cell;
    }
}

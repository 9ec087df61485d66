/*
 * Handles only strings, whereas the library's ArrayWheelAdapter is generic over its item type.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows of a WheelView. The wheel hands it its data, the number of empty rows before and
 * after the data (so the first and last items can reach the middle), the row height and colours.
 */
public class ArrayWheelAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<String>();
    private int padding;
    private int rowHeight;
    private int selected = -1;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF000000;
    private float textSize = 16;
    private float selectedTextSize = 16;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public void setWheel(List<String> data, int padding, int rowHeight) {
        this.data = data;
        this.padding = padding;
        this.rowHeight = rowHeight;
        notifyDataSetChanged();
    }

    public void setTextStyle(int textColor, int selectedTextColor, float textSize, float selectedTextSize) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        notifyDataSetChanged();
    }

    /** Index in the data of the highlighted row. */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size() + 2 * padding;
    }

    @Override
    public String getItem(int position) {
        int index = position - padding;
        return index >= 0 && index < data.size() ? data.get(index) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        boolean isSelected = position - padding == selected;
        view.setText(getItem(position));
        view.setTextColor(isSelected ? selectedTextColor : textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : textSize);
        return view;
    }
}

/*
 * Feeds bath-Buddha items into an AdapterView as an endless, repeating list. getCount reports
 * Integer.MAX_VALUE and every position wraps onto the real list by position % beans.size(). Each
 * row shows the item's name and a shortened update time. View holders are kept in each row view's
 * tag so recycled views skip the findViewById lookups.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 浴佛列表
 */
public class YuFoListAdapter extends BaseAdapter {
    private List<BathBuddhaItemBean> beans = new ArrayList<>();
    private Context context;
    public YuFoListAdapter(Context context,List<BathBuddhaItemBean> beans) {

        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list looks endless. With 3 beans, position 7 shows bean 7 % 3 = 1. The wrap in
        // getView makes any position valid while the list is non-empty.
        return Integer.MAX_VALUE;
    }

    public void setBeans(List<BathBuddhaItemBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapped index as an Integer, not the bean itself.
        return position%beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if(convertView == null){
                convertView = View.inflate(parent.getContext(), R.layout.item_yu_fo_list,null);
                convertView.setTag(new ViewHolder(convertView));
            }
            // An empty list makes position % 0 throw ArithmeticException, which the catch below
            // sends to ExCatch.handle.
            BathBuddhaItemBean itemBean = beans.get(position%beans.size());
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.nameView.setText(itemBean.getName());
            String createTime = itemBean.getUpdateTime();
            if(!TextUtils.isEmpty(createTime)){
                // Drops the first five and the last three characters. A 19-character value keeps
                // characters 5 to 15, that is 11 characters. A value of 5 to 7 characters makes
                // substring throw, which is caught below. A value of exactly 8 characters becomes
                // an empty string.
                createTime = createTime.substring(5,createTime.length()-3);
            }
            holder.timeView.setText(createTime);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return convertView;
    }
    class ViewHolder{
        TextView nameView;
        TextView timeView;

        public ViewHolder(View view) {
            nameView = view.findViewById(R.id.item_name);

            timeView = view.findViewById(R.id.item_time);

        }
    }
}

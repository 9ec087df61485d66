/*
 * Backs a ListView of user rows. setFans replaces the held list. getView inflates item_focus for a
 * row with no recycled view, caches its child views in a ViewHolder tag, then fills the name,
 * faith text, sex icon and photo from the Fans at that position. Tapping the photo opens
 * OtherUserCenterActivity for that user's code. Any exception while binding goes to
 * ExCatch.handle, and the row view is returned as it stands.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝和关注的人
 */

public class FansAndFocusAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. setFans copies the references into it instead of keeping the caller's
     * list, so later changes to that list don't show until setFans is called again.
     */
    private List<Fans> fans = new ArrayList<>();
    Context context;
    ViewHolder holder;

    public FansAndFocusAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Clears the list and then adds all of d, so passing an empty list empties the view;
     * notifyDataSetChanged makes the list redraw.
     */
    public void setFans(List<Fans> d) {
        fans.clear();
        fans.addAll(d);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Fans item = null;
        try {
            item = fans.get(position);
            holder = new ViewHolder();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_focus, null);
                holder.sexView = convertView.findViewById(R.id.item_user_sex);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.item_image_delete);
                // The delete icon is hidden only when the row is first inflated; recycled rows
                // keep that state because nothing here shows it again.
                holder.deleteIcon.setVisibility(View.GONE);
                holder.merit = (TextView) convertView.findViewById(R.id.item_user_merit);
                holder.name = (TextView) convertView.findViewById(R.id.item_user_name);
                holder.photo = (ImageView) convertView.findViewById(R.id.img_user_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (item == null) {
                return convertView;
            }
            holder.name.setText(item.getName());
            // Faith text shows only when it is neither null nor the literal string "null";
            // otherwise the field is cleared so a recycled row drops the previous user's text.
            if (!"null".equals(item.getSignFaith()) && item.getSignFaith() != null) {
                holder.merit.setText(item.getSignFaith() + "");
            } else {
                holder.merit.setText("");
            }
            holder.sexView.setBackgroundResource(SexUtil.getSexIcon(item.getSex()));
            ImageLoadingManage.loadUrlImage(item.getFaceImageCode(), holder.photo);
            // A final copy lets the click listener capture this row's user.
            final Fans finalItem = item;
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", finalItem.getCode()));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name, merit;
        ImageView photo;
        View sexView;
        ImageView deleteIcon;
    }
}

/*
 * Backs a list of selectable animal items, each row with add and subtract buttons, followed by one
 * footer row. getView inflates or reuses a row by view type, binds the item's name, price label,
 * count and image, and attaches click handlers; binding the footer asks the load-more listener for
 * more data. The click handlers update the shared counts in countById and countByName and the
 * running totals totalMerit and selectedCount, redraw the list, then call the add or subtract
 * listener, so a listener sees the updated public fields. setAnimals only swaps the list reference
 * and does not redraw anything.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimalAdapter extends BaseAdapter {

    /**
     * Backing items; may be null, which getAnimalCount treats as empty so that only the footer row
     * exists.
     */
    private List<AnimalBean> animals;
    private OnLoadMoreListener loadMoreListener;
    private static final String TAG = "AnimalAdapter";
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_BOTTOM = 1;

    OnAddListener addListener;
    OnSubtractListener subtractListener;


    Context context;
    private int footerCount = 1; // 脚布局个数
    /**
     * Chosen quantity per animal Id; bindContent reads it to show the count and to decide whether
     * the subtract button and count are visible.
     */
    public Map<Integer, Integer> countById = new HashMap<>();
    /**
     * Holds value 1 under the Name of each animal whose quantity is above zero; a subtract that
     * reaches zero removes the entry.
     */
    public Map<String, Integer> countByName = new HashMap<>();


    /**
     * Sum of MeritValue over every accepted add, minus one MeritValue for every accepted subtract.
     */
    public int totalMerit = 0;
    /**
     * Accepted adds minus accepted subtracts, across all items.
     */
    public int selectedCount = 0;
    /**
     * Per-item quantity cap; an add past it changes nothing except rewriting the stored count to
     * this value.
     */
    public int maxPerItem = 3;
    /**
     * While non-empty, every add click only shows this text as a toast and changes no counts.
     */
    String limitHint = "";

    public AnimalAdapter(Context context) {
        this.context = context;
    }

    public void setLimitHint(String limitHint) {
        this.limitHint = limitHint;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnAddListener(OnAddListener listener) {
        this.addListener = listener;
    }

    public void setOnSubtractListener(OnSubtractListener listener) {
        this.subtractListener = listener;
    }

    public void setAnimals(List<AnimalBean> list) {
        this.animals = list;
    }

    /**
     * For example, with 3 animals positions 0 to 2 are content rows and position 3 is the footer.
     */
    public boolean isFooter(int position) {
        // 如果有脚布局，并且position大于等于items的长度，则该view是脚布局
        return footerCount != 0 && position >= getAnimalCount();
    }


    public int getAnimalCount() {
        return (animals == null || animals.size() == 0) ? 0 : animals.size();
    }

    @Override
    public int getCount() {
        // One more than the item count while the footer is on, e.g. 5 animals give 6 rows.
        return getAnimalCount() + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed through the adapter; item data is reached through animals by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Together with getViewTypeCount returning 2, this keeps separate recycle pools, so a
        // reused convertView always carries the holder type that matches its position.
        return isFooter(position) ? TYPE_BOTTOM : TYPE_CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        // 这里使用了ViewHolder设计模式
        ContentViewHolder contentViewHolder = null;
        BottomViewHolder bottomViewHolder = null;
        // A new row is inflated for its type and its holder stored as the tag, so later reuse
        // skips the findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case TYPE_CONTENT:
                    view = View.inflate(parent.getContext(), R.layout.item_animal_content, null);
                    contentViewHolder = new ContentViewHolder(view);
                    view.setTag(contentViewHolder);
                    break;
                case TYPE_BOTTOM:
                    view = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                    bottomViewHolder = new BottomViewHolder(view);
                    view.setTag(bottomViewHolder);
                    break;
            }
        } else {
            view = convertView;
            switch (type) {
                case TYPE_CONTENT:
                    contentViewHolder = (ContentViewHolder) view.getTag();
                    break;
                case TYPE_BOTTOM:
                    bottomViewHolder = (BottomViewHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_CONTENT:
                // With no animals isFooter already classes every position as footer, so this guard
                // only protects against an empty list reaching content binding.
                if (animals == null || animals.size() == 0)
                    break;
                bindContent(contentViewHolder, position);
                bindListeners(contentViewHolder, position);
                break;
            case TYPE_BOTTOM:

                // Runs every time getView binds the footer, so each redraw that shows it,
                // including one from notifyDataSetChanged, asks for more again.
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }

                break;
        }
        return view;
    }

    /**
     * Listeners are replaced on every bind and capture the bean at this position, so a recycled
     * row always acts on the item it currently shows.
     */
    private void bindListeners(final ContentViewHolder viewHolder, final int position){
        final AnimalBean bean = animals.get(position);
        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the click opens the login screen with a toast and leaves counts
                // untouched.
                if (!UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(limitHint)) {
                    Toast.makeText(context, limitHint, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A missing entry counts as zero, so the first add turns null into 1.
                Integer currentCount = countById.get(bean.Id);

                // The controls are shown before the limit check, so they appear even when the add
                // is then rejected.
                viewHolder.subtractButton.setVisibility(View.VISIBLE);
                viewHolder.countText.setVisibility(View.VISIBLE);
                if (currentCount == null) {
                    currentCount = 0;
                }
                currentCount += 1;

                // For example, with maxPerItem 3 and a stored 3, currentCount becomes 4, the
                // stored value stays 3, and totals and listener are left alone.
                if (currentCount > maxPerItem) {
                    countById.put(bean.Id, maxPerItem);
                } else {
                    countByName.put(bean.Name, 1);
                    countById.put(bean.Id, currentCount);
                    // The redraw lets bindContent show the new count; the totals are updated
                    // before addListener runs, so the listener sees them.
                    notifyDataSetChanged();
                    totalMerit = totalMerit + bean.MeritValue;
                    selectedCount += 1;


                    if (addListener != null) {
                        addListener.onAdd();
                    }
                }
            }
        });

        viewHolder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike add, there is no login or limitHint check; a missing entry counts as zero
                // and becomes -1 below.
                Integer currentCount = countById.get(bean.Id);
                if (currentCount == null) {
                    currentCount = 0;
                }
                currentCount -= 1;

                // Reaching exactly zero hides the controls and unmarks the name.
                if (currentCount == 0) {
                    viewHolder.subtractButton.setVisibility(View.GONE);
                    viewHolder.countText.setVisibility(View.GONE);
                    countByName.remove(bean.Name);
                }

               // Going below zero only stores 0; totals stay as they were and no listener is
               // called.
               if (currentCount < 0) {
                    countById.put(bean.Id, 0);
                } else {
                   // The name stays marked while the quantity is still above zero.
                   if (currentCount != 0) {
                       countByName.put(bean.Name, 1);
                   }
                    countById.put(bean.Id, currentCount);
                    notifyDataSetChanged();
                   // For example, an item worth 10 at quantity 2 drops to 1 and totalMerit falls
                   // by 10.
                   totalMerit = totalMerit - bean.MeritValue;
                   selectedCount -= 1;
                    if (subtractListener != null) {
                        subtractListener.onSubtract();
                    }

                }
            }
        });
    }


    private void bindContent(final ContentViewHolder viewHolder, final int position) {
        // Logs the whole list on every content bind.
        LogUtil.getInstance().logDebug(TAG, "itemData: " + animals);
        AnimalBean animalBean = animals.get(position);


        viewHolder.nameText.setText(animalBean.Name);
        // A positive Price picks one label; zero or negative picks the other.
        if (animals.get(position).Price > 0) {
            viewHolder.priceText.setText(context.getString(R.string.shou_fei));
        } else {
            viewHolder.priceText.setText(context.getString(R.string.mianfei));
        }


        // Shows the stored quantity, or "0" when this Id has no entry.
        if (countById.containsKey(animalBean.Id)) {
            int current = countById.get(animalBean.Id);
            viewHolder.countText.setText(current + "");
        } else {
            viewHolder.countText.setText("0");
        }
        Integer shownCount = countById.get(animalBean.Id);
        // Controls are visible only for a stored count above zero, e.g. the 0 stored by a reset
        // subtract hides them.
        int controlsVisibility = (shownCount != null && shownCount > 0) ? View.VISIBLE : View.GONE;
        viewHolder.subtractButton.setVisibility(controlsVisibility);
        viewHolder.countText.setVisibility(controlsVisibility);

        // The image is requested again on each bind from ImgUrl.
        ImageLoadingManage.loadUrlImage(animalBean.ImgUrl, viewHolder.image);
    }

    /**
     * 脚布局的ViewHolder*/
    class BottomViewHolder {
        /**
         * Holds no views; it only serves as the footer row's tag.
         */
        public BottomViewHolder(View itemView) {
        }
    }

    /**
     * Row views looked up once when the row is inflated.
     */
    class ContentViewHolder {
        ImageView addButton;
        ImageView subtractButton;
        TextView countText;
        ImageView image;
        TextView nameText;
        TextView priceText;

        public ContentViewHolder(View itemView) {
            addButton = itemView.findViewById(R.id.item_animal_content_add);
            subtractButton = itemView.findViewById(R.id.item_animal_content_subtract);
            countText = itemView.findViewById(R.id.item_animal_content_animalnum);
            image = itemView.findViewById(R.id.item_animal_content_img);
            nameText = itemView.findViewById(R.id.item_animal_content_name);
            priceText = itemView.findViewById(R.id.item_animal_content_moraluse);
        }
    }

    /**
     * 加载更多的回调接口**/
    public interface OnLoadMoreListener {
        /**
         * Called each time the footer row is bound.
         */
        void onLoadMore();
    }

    public interface OnAddListener {
        /**
         * Called after an accepted add, once counts and totals are updated.
         */
        void onAdd();
    }
    public interface OnSubtractListener {
        /**
         * Called after an accepted subtract, once counts and totals are updated.
         */
        void onSubtract();
    }

}

/*
 * Renders TributeBean offerings in a RecyclerView, each row with an image picked by id, a name,
 * and either a merit price or a no-merit placeholder. Row taps go to an optional
 * MOtemClickListener. setTributes swaps the whole list and redraws every row. The adapter also
 * stores a selected index and a tagged list of ImageViews that callers set and read; the binding
 * here uses neither.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FoTangTributeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FoTangTributeAdapter";

    private final Context context;
    private int selectedIndex ;

    /**
     * May be null, in which case row taps do nothing until setItemClickListener is called.
     */
    MOtemClickListener itemClickListener;
    private List<TributeBean> tributes;
    private List<ImageView> images = new ArrayList<>();
    private int imageTag;
    public FoTangTributeAdapter(Context mContext, List<TributeBean> mTributes ) {
        this.context = mContext;
        tributes = mTributes;

    }

    public void setItemClickListener(MOtemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_fotang_tribute, null);
        return new MyViewHold(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHold viewHold = (MyViewHold) holder;
        final TributeBean tribute = tributes.get(position);

        // A new listener is attached on every bind and captures this row's tribute, replacing the
        // one left on a recycled view.
        viewHold.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener!=null) {
                    itemClickListener.onTributeClick(tribute);
                }

            }
        });

        // A tribute with id 26 is drawn with the image for index 32; every other id uses its own
        // value.
        Utils.setFoxiangImageByIndex(
                tribute.getId() == 26 ? 32 : tribute.getId(),
                viewHold.iv_tribute);

        viewHold.tv_name.setText(tribute.getName());
        // When PackageJudgeUtil.isZhcPackage is true, the merit row is hidden whatever the price,
        // and binding stops here.
        if (PackageJudgeUtil.isZhcPackage(context)) {
            viewHold.ll_merit.setVisibility(View.GONE);
            viewHold.noMerit.setVisibility(View.VISIBLE);
            return;
        }
        // A price of zero or below shows the no-merit view instead of a price.
        if (tribute.getPrice() <= 0) {
            viewHold.ll_merit.setVisibility(View.GONE);
            viewHold.noMerit.setVisibility(View.VISIBLE);
        } else {
            viewHold.ll_merit.setVisibility(View.VISIBLE);
            viewHold.noMerit.setVisibility(View.GONE);
            // The price is divided by 100 before the R.string.quan text is appended.
            viewHold.tv_merit.setText(tribute.getPrice() / 100 +context.getString(R.string.quan));
        }


    }

    public void setTributes(List<TributeBean> tributes) {
        this.tributes = tributes;
        notifyDataSetChanged();
    }

    /**
     * Clears the stored image views before adding the new ones, so each call replaces the list,
     * and records the tag alongside it.
     */
    public void setImages(int tag,ImageView... imageView){
        images.clear();
        for (ImageView image : imageView) {
            images.add(image);
        }
        this.imageTag = tag;
    }

    public List<ImageView> getImages(){
        return images;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setTributes(null) shows no rows and onBindViewHolder is
        // never reached.
        return tributes==null?0:tributes.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    class MyViewHold extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_gongping)
        ImageView iv_tribute;
        @Bind(R.id.tribute_name)
        TextView tv_name;
        @Bind(R.id.ll_merit)
        View ll_merit;
        @Bind(R.id.view)
        View noMerit;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.tv_merit)
        TextView tv_merit;

        public MyViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tribute of the row whose ll_item was tapped.
     */
    public interface MOtemClickListener {
        void onTributeClick(TributeBean tributeBean);
    }
}

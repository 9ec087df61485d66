/*
 * Shows TributeBean items as a name and a remote image in the item_excss_gride_list layout.
 * Picasso loads the image from a URL built from the item's image path.
 */
package britenex.buddha.fotang.adapter;

import britenex.buddha.config.Config;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

import com.squareup.picasso.Picasso;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ExcessTributeListAdapter extends SuperBaseAdapter<TributeBean>{
    private Context context;

    public ExcessTributeListAdapter(Context context, List<TributeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TributeBean item, int position) {
        bindItem(viewHolder,item,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, TributeBean item) {
        return getItemLayout(position,item);
    }

    protected void bindItem(final BaseViewHolder holder,TributeBean item,int position) {
         try {
             // The name is cleared explicitly when empty, so a recycled view does not keep the
             // previous item's name.
             if(!TextUtils.isEmpty(item.getName()))
                 holder.setText(R.id.item_animal_name,item.getName());
             else holder.setText(R.id.item_animal_name,"");
             // The URL is the fixed media base plus the item's image path, passed through
             // Config.url before Picasso loads it asynchronously into the view. A null image path
             // is appended as the text null.
             Picasso.with(context).load(Config.url("http://media.example/"+item.getImgUrl())).into((ImageView) holder.getView(R.id.item_animal_pic));
         }catch (Exception ex){
             ExCatch.handle(ex);
         }
    }

    protected int getItemLayout(int position, TributeBean item) {
        return R.layout.item_excss_gride_list;
    }
}

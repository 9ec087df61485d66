/*
 * Shows group members as circular face images, one row per DtoMemorialGroupUserBean. setItems
 * replaces the held list and refreshes the RecyclerView. onCreateViewHolder and onBindViewHolder
 * pass their work to newViewHolder and bindViewHolder, and a tap on a row's layout goes to the
 * ItemClickListener given at construction.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ClubFaceImageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy of the rows. setItems fills it, so later changes to the caller's list
     * only show after another setItems call.
     */
    private List<DtoMemorialGroupUserBean> beans = new ArrayList<>();
    ItemClickListener itemClickListener;

    public ClubFaceImageAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<DtoMemorialGroupUserBean> beans) {

        // Clearing first makes a new call replace the rows rather than append to them; a null
        // argument makes addAll throw.
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_club_face_image, parent, false);
        return new MyViewHolder(view);
    }


    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final DtoMemorialGroupUserBean bean = beans.get(position);

        // The face image code is loaded with a GlideCircleTransform so each face is cropped round.
        ImageLoadingManage.loadWithDefaultTransform(context, bean.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, bean);
            }
        });

    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        LinearLayout layout;


        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            layout = itemView.findViewById(R.id.layout);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }
}

/*
 * Shows online users in a RecyclerView, each with a circular avatar and a name. The adapter owns
 * its list: setUsers replaces the contents with the given items and redraws, so later changes to
 * the caller's list do not affect it. Avatars are loaded through Picasso. Only face codes starting
 * with "http" are loaded as URLs; a null, empty or other code falls back to a bundled image.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserInfoForMediationBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户列表
 */
public class OnLineUserAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setUsers is called.
     */
    private List<DtoUserInfoForMediationBean> users=new ArrayList<>();
    private ItemClickListener itemClickListener;
    public OnLineUserAdapter(Context context){
        this.context=context;
    }

    /**
     * Callers must pass a non-null list, since addAll throws on null after the old contents were
     * already cleared.
     */
    public void setUsers(List<DtoUserInfoForMediationBean> users){
        this.users.clear();
        this.users.addAll(users);
        // The whole list is redrawn because no finer change information is kept.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns MyViewHolder.
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.item_online_user,parent,false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position){
        DtoUserInfoForMediationBean userInfoForMediationBean=users.get(position);
        // The null check comes before the empty check. The "http" prefix also matches https URLs.
        if(userInfoForMediationBean.getFaceImageCode() != null && !"".equals(userInfoForMediationBean.getFaceImageCode())){
            if(userInfoForMediationBean.getFaceImageCode().startsWith("http")) {
                Picasso.with(context).load(userInfoForMediationBean.getFaceImageCode()).transform(new CircleTransform()).into(holder.avatar);
            }else {
                Picasso.with(context).load(R.mipmap.ic_share).transform(new CircleTransform()).into(holder.avatar);
            }
        }else {
            Picasso.with(context).load(R.mipmap.ic_share).transform(new CircleTransform()).into(holder.avatar);
        }
        holder.nameText.setText(userInfoForMediationBean.getName());
    }

    /**
     * Looks up the avatar and name views once per holder, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        TextView nameText;
        public MyViewHolder(View itemView) {
            super(itemView);
            avatar= (ImageView) itemView.findViewById(R.id.face_image);
            nameText= (TextView) itemView.findViewById(R.id.name);
        }
    }
}

/*
 * Shows a list of JSON strings as RecyclerView rows. replaceData copies the strings into the
 * adapter's own list and rebinds everything. onCreateViewHolder inflates one row layout into a
 * MyViewHolder, and onBindViewHolder parses the string at that position to fill the avatar and
 * four texts.
 */
package britenex.buddha.light.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LightRecoreAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each entry is one JSON object kept as text and parsed again on every bind.
     */
    private List<String> dataList = new ArrayList<>();

    public LightRecoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not affect the rows; a null
     * data throws from addAll after the old rows are already cleared.
     */
    public void replaceData(List<String> data){
        dataList.clear();
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(this.context).inflate(R.layout.item_light_recore, parent, false);

        return new MyViewHolder(layoutView);
    }
    @SuppressLint("SetTextI18n")
    public void bindViewHolder(MyViewHolder holder, int position) {
        try {
            // Invalid JSON, or a missing key in any getString below, throws into the catch, so a
            // recycled holder keeps whatever text it showed before.
            JSONObject object = new JSONObject(dataList.get(position));
            holder.userName.setText(object.getString("ToUserName"));
            // The Title value sits between fixed prefix and suffix text.
            holder.titleLight.setText("供奉" + object.getString("Title")+"佛灯");
            // The view with id buddha shows StartTime as formatted by RelativeDateFormat.
            holder.buddhaName.setText(RelativeDateFormat.format(context, object.getString("StartTime")));
            holder.contentText.setText(object.getString("BlessContents"));
            // An empty FaceImageCode falls back to the bundled default face image; both branches
            // use the same GlideRoundTransform with argument 5, so the two kinds of avatar look
            // alike.
            if (!object.getString("FaceImageCode").equals("") && object.getString("FaceImageCode") != null){
                ImageLoadingManage.loadWithDefaultTransform(context, object.getString("FaceImageCode"),holder.faceImage,
                        new GlideRoundTransform(context, 5));
            }else {
                ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_face_image,holder.faceImage,
                        new GlideRoundTransform(context, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's five views once at creation so each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView titleLight, userName, buddhaName, contentText;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            titleLight = itemView.findViewById(R.id.title_light);
            userName = itemView.findViewById(R.id.user_name);
            buddhaName = itemView.findViewById(R.id.buddha);
            contentText = itemView.findViewById(R.id.content);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        bindViewHolder((MyViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}

/*
 * Lists fans or followed users in a RecyclerView, each row with photo, name, signature text, sex
 * badge and a follow-state icon. When the list belongs to the logged-in user, the icon is shown.
 * Tapping it opens a progress dialog and runs PostFollow in the background. On success the row is
 * removed and the user's star count drops by one. A tap elsewhere on the row goes to the listener
 * set with setOnFansClickListener. position and progressDialog are shared between the icon tap and
 * PostFollow's result step.
 */
package britenex.buddha.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FansAndFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private List<Fans> fans = new ArrayList<>();
    OnClickListener fansListener;
    /**
     * When type is 0, one-way rows show talk_center_follow, and for any other value they show
     * talk_center_nofollow. Two-way rows show talk_center_mutual in both cases.
     */
    private int type=0;
    /**
     * userId is compared with the logged-in user's code to decide whether the icon is visible.
     */
    private String userId = "";
    /**
     * position is written on each icon tap and read when PostFollow finishes, so a second tap
     * before the first finishes overwrites it.
     */
    private int position = 0;
    private ProgressDialog progressDialog;
    Context context;

    public FansAndFocusAdapter(Context context, int type, String userId) {
        this.type = type;
        this.userId = userId;
        this.context = context;
    }

    public interface OnClickListener {

        void onFansClick(Fans fans);
    }


    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list show
     * only after another setFans.
     */
    public void setFans(List<Fans> fans) {
        this.fans.clear();
        this.fans.addAll(fans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout params of the XML root are not
        // applied by the inflater.
        View view = View.inflate(context, R.layout.item_focus, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            final ViewHolder itemHolder = (ViewHolder) holder;
            final Fans fans = this.fans.get(position);
            itemHolder.nameText.setText(fans.getName());
            // A null signature, or the literal text "null", shows as empty.
            if (fans.getSignFaith() == null || "null".equals(fans.getSignFaith())) {
                itemHolder.meritText.setText("");
            } else {
                itemHolder.meritText.setText(fans.getSignFaith() + "");
            }
            itemHolder.sexView.setBackgroundResource(SexUtil.getSexIcon(fans.getSex()));
            if (type==0) {
                if (fans.getIsTwoWay() == 1) {
                    itemHolder.deleteIcon.setImageResource(R.drawable.talk_center_mutual);
                } else {
                    itemHolder.deleteIcon.setImageResource(R.drawable.talk_center_follow);
                }
            } else {
                if (fans.getIsTwoWay() == 1) {
                    itemHolder.deleteIcon.setImageResource(R.drawable.talk_center_mutual);
                } else {
                    itemHolder.deleteIcon.setImageResource(R.drawable.talk_center_nofollow);
                }
            }
            // The icon shows only when a user is logged in and their code equals userId.
            if (MainApplication.userInfo!=null&&MainApplication.userInfo.getCode().equals(userId)) {
                itemHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.deleteIcon.setVisibility(View.GONE);
            }
            itemHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PostFollow postFollow =new PostFollow();
                    // The index is looked up when the icon is tapped rather than taken from the
                    // bind position, so it stays correct when rows above have been removed since
                    // binding.
                    FansAndFocusAdapter.this.position = FansAndFocusAdapter.this.fans.indexOf(fans);
                    progressDialog = ProgressDialog.show(context, "", context
                            .getString(R.string
                            .app_cancel_follow));
                    // The row's code is sent as text, and requestFollow passes it to
                    // User.postFollow with 0.
                    postFollow.executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode()+"");
                }
            });
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fansListener is called without a null check, so it must be set before any
                    // row is tapped.
                    fansListener.onFansClick(fans);
                }
            });
            ImageLoadingManage.loadUrlImage(fans.getFaceImageCode(), itemHolder.photo);
        } catch(Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    @Override
    public void onClick(View view) {

    }


    public void setOnFansClickListener(OnClickListener clickListener) {
        this.fansListener = clickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        View sexView;

        ImageView deleteIcon;
        TextView meritText;
        TextView nameText;
        ImageView photo;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            sexView = itemView.findViewById(R.id.item_user_sex);
            deleteIcon = itemView.findViewById(R.id.item_image_delete);
            meritText = itemView.findViewById(R.id.item_user_merit);
            nameText = itemView.findViewById(R.id.item_user_name);
            photo = itemView.findViewById(R.id.img_user_photo);
            container = itemView.findViewById(R.id.fansandfocus_rl);

        }
    }

    class PostFollow extends AsyncTask<String, Void, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return requestFollow(params);
        }

        @Override
        protected void onPostExecute(String aBoolean) {
            onFollowResult(aBoolean);
        }

        /**
         * Maps the call's outcome to status strings. An empty Error gives "10001". Any other Error
         * gives "10002" and keeps the message in errorMessage. A null call or an exception gives
         * "".
         */
        protected String requestFollow(final String... params) {

            try {
                String userId = params[0];
                AppCall call = User.postFollow(userId, 0);
                if (call != null) {
                    if ("".equals(call.Error)) {//删除成功
                        return "10001";
                    } else {
                        errorMessage = call.Error;//删除失败
                        return "10002";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void onFollowResult(String aBoolean) {
            super.onPostExecute(aBoolean);
            // The dialog is closed for every outcome, including "".
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // On "10001" the row at the saved position is removed, and the star count is lowered
            // only if it stays at zero or above; e.g. 1 becomes 0, and 0 stays 0.
            if ("10001".equals(aBoolean)) {
                fans.remove(position);
                notifyDataSetChanged();
                if ((MainApplication.userInfo.getStarsCount() - 1) >= 0) {
                    MainApplication.userInfo.setStarsCount(MainApplication.userInfo.getStarsCount
                            () - 1);
                }
            } else if ("10002".equals(aBoolean)) {
                // On "10002" the server's error text from errorMessage is shown as a short toast.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }

    }
}

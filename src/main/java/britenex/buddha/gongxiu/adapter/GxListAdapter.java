/*
 * Binds meditation sessions to list rows. Each row shows an optional rounded background image,
 * name, a type label, title, the peak online count, and a status label whose colour and mask
 * depend on the session status. Any error while binding a row is passed to the shared exception
 * handler rather than thrown. A nested background task posts a follow request for a session id and
 * shows a toast when the server answers with a non-zero id. It reads the adapter's context, so it
 * runs as an inner object of an adapter instance.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GxListAdapter extends SuperBaseAdapter<DtoMeditation> {
    private Context context;
    private int listType;
    public GxListAdapter(Context context, List<DtoMeditation> items, int listType) {
        super(context, items);
        this.context=context;
        this.listType=listType;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoMeditation item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return getLayoutId(position, item);
    }

    protected void bindItem(BaseViewHolder holder, final DtoMeditation item, int position) {
        try {
            // The image is loaded only for a non-null, non-empty URL, with a rounding transform of
            // 5. Otherwise the background view is left as it was.
            if(!"".equals(item.getBgUrl()) && item.getBgUrl()!= null) {
                ImageLoadingManage.loadWithDefaultTransform(context,item.getBgUrl(),
                        (ImageView) holder.getView(R.id.gxlist_bg),new GlideRoundTransform(context,5));
            }

            holder.setText(R.id.gxlist_name, item.getName());
            // Only type id 1 gets the nianfo label; every other value, 0 included, gets the
            // zuochan label.
            if (item.getTypeId() == 1) {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_nianfo));
            } else {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_zuochan));
            }
            holder.setText(R.id.gxlist_title, item.getTitle());
            // The peak online count is turned into text by joining it with an empty string.
            holder.setText(R.id.gxlist_youke, "" + item.getMaxOnlineUsers());

            String state = "";
            DateUtil.getDayDifference(item.getStartTime(), DateUtil.getCurrentDateTime(), DateUtil.dateTimeFormat);
            // Only statuses 1, 2 and 3 set the label. Any other value leaves the status view and
            // mask as an earlier bind left them.
            switch (item.getStatus()) {
                case 1:
                    state = context.getResources().getString(R.string.gx_yuding);
                    // Status 1 shows the gx_yuding text in grey over a light mask.
                    holder.setText(R.id.gxlist_status, state).setTextColorRes(R.id.gxlist_status, R.color.color_99).setBackgroundRes(R.id.gxlist_bg_mask,R.color.color_33ffffff);
                    break;
                case 2:
                    state = context.getResources().getString(R.string.gx_runing);
                    // Status 2 changes only the text and its colour; the mask background is not
                    // touched.
                    holder.setText(R.id.gxlist_status, state).setTextColorRes(R.id.gxlist_status, R.color.color_ffccad52);
                    break;
                case 3:
                    state = context.getResources().getString(R.string.gx_end);
                    // Status 3 shows the end text in grey over a dark mask.
                    holder.setText(R.id.gxlist_status, state).setBackgroundRes(R.id.gxlist_bg_mask,R.color.color_33000000).setTextColorRes(R.id.gxlist_status, R.color.color_99);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int getLayoutId(int position, DtoMeditation item) {
        return R.layout.adapter_gxlist;
    }

    /**
     * Background follow request: its first parameter is the meditation id, and its result is the
     * id returned by the server.
     */
    class FollowMeditationPost extends AsyncTask {

        private FollowMeditationPost() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return postFollow((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showFollowResult((Integer) result);
        }

        /**
         * Only the first id passed in is posted; any further ids are ignored.
         */
        protected Integer postFollow(Integer... meditation) {
            // Starting at 0 means any failed call returns 0, which showFollowResult treats as no
            // success.
            Integer addId = 0;

            try {
                // The TypeToken tells Gson to parse the response result as an Integer.
                DataHandle<Integer> data = new DataHandle<Integer>(new Integer(0));
                addId = data.appCallPost(AppCallPost.FollowMeditation(meditation[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return addId;
        }

        protected void showFollowResult(Integer addId) {
            super.onPostExecute(addId);
            try {
                // Only a non-zero id counts as a successful follow; a zero result shows nothing.
                if (addId != 0) {
                    Toast.makeText(context, context.getString(R.string.yuding_chenggong), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}

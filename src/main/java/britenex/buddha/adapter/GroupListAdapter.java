/*
 * Binds group summary rows into a SuperBaseAdapter list: name, a type-specific avatar and label,
 * description, member count, an optional join button and an optional section header. The join
 * button starts a FollowMeditationPost background request. On success it marks the matching item
 * as joined, redraws the list, posts an EventBus message and shows a toast. The create button in a
 * section header checks the user's merit, then opens a dialog whose submit starts a CreateGroup
 * request. The showState flag is shared by every row and decides whether the join button is shown.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupListAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {
    /**
     * When true, every row shows the join or joined button; when false, the button is hidden.
     * Change it through setShowState so the rows are redrawn.
     */
    private boolean showState = false;
    Context context;
    /**
     * Hold the most recently started task of each kind; every click overwrites the previous
     * reference.
     */
    AsyncTask createGroupTask, followMeditationTask;
    public GroupListAdapter(Context context, List<DtoGroupSimpleInfo> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupSimpleInfo item, int position) {
        // All binding work happens in bindGroup, which is protected and can be overridden.
        bindGroup(holder,item,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        // Every position gets the same layout, because layoutIdFor ignores its arguments.
        return layoutIdFor(position,item);
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
        // Each row reads showState only when it is bound, so the whole list must be rebound for
        // the change to appear.
        notifyDataSetChanged();
    }


    /**
     * Fills every view of one row from the item and attaches the click listeners for the join
     * button and the create button.
     */
    protected void bindGroup(BaseViewHolder holder, final DtoGroupSimpleInfo item, final int position) {
        //群名称
        holder.setText(R.id.item_group_name, TextUtils.isEmpty(item.getGroupName()) ? "" : item.getGroupName());
        //群头像
        if (item.getGroupTypeId() == 2000) {
            ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.group_gongxiu_new, (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_gongxiu));
            holder.setBackgroundRes(R.id.item_group_type,R.drawable.group_type_bg_common);
        } else if (item.getGroupTypeId() == 1002) {
            ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.group_jushi_new, (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_jushi));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else if (item.getGroupTypeId() == 1001) {
            ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.group_master_new, (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_master));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else {
            ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.default_group_icon, (ImageView) holder.getView(R.id.item_group_face), new GlideRoundTransform(context, 5));
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_common));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        }
        //群简介
        holder.setText(R.id.item_group_des, TextUtils.isEmpty(item.getDescriptions()) ? "" : item.getDescriptions());
        //群人数
        holder.setText(R.id.item_group_numbers, item.getUserNum() + context.getString(R.string.dynamics_push_dian_peopel));

        if (showState) {
            holder.setVisible(R.id.item_group_state,true);
            // Only the value 1 counts as already joined (grey text on the disabled shape); any
            // other value shows the join style with white text.
            if (item.getIsGroupUser() == 1) {
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_group_state, context.getString(R.string.group_join_arealdy));
                holder.setTextColor(R.id.item_group_state,ContextCompat.getColor(context,R.color.color_9B));
            } else {
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_normal);
                holder.setText(R.id.item_group_state, context.getString(R.string.group_join));
                holder.setTextColor(R.id.item_group_state,ContextCompat.getColor(context,R.color.white));
            }
        } else {
            holder.setVisible(R.id.item_group_state,false);
        }

        // A header is shown only on rows whose item carries a title. The create button is shown
        // only when that title equals the fixed created-groups text.
        if (!TextUtils.isEmpty(item.getItemTitle())) {
            holder.setVisible(R.id.item_group_linear,true);
            holder.setVisible(R.id.item_group_type_title,true);
            holder.setText(R.id.item_group_type_title,item.getItemTitle());
            if (item.getItemTitle().equals("我创建的群组")) {
                holder.setVisible(R.id.item_group_creat_group, true);
            }
        } else {
            holder.setVisible(R.id.item_group_type_title,false);
            holder.setVisible(R.id.item_group_creat_group, false);
        }
        // Clicking starts a join request only when the user is not yet a member, so a joined row
        // ignores clicks. Each click creates a new cached thread pool to run the task.
        holder.getView(R.id.item_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsGroupUser() !=1 ){
                    followMeditationTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(),item.getGroupId());
                }
            }
        });
        holder.getView(R.id.item_group_creat_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merit is read from MainApplication.userInfo at click time; a value of 200 or
                // less only shows a toast and opens no dialog.
                if (MainApplication.userInfo.getMerit()<=200){
                    Toast.makeText(context,"功德值小于200，不能创建群",Toast.LENGTH_SHORT).show();
                }else {
                    showCreateDialog();
                }
            }
        });
    }

    protected int layoutIdFor(int position,DtoGroupSimpleInfo item) {
        return R.layout.adapter_grouplist;
    }


    /**
     * Builds and shows the create-group dialog, sized to 80% of the screen width, with cancel and
     * submit actions.
     */
    final void showCreateDialog() {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_group, null);
        dialog.setContentView(view);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView submit = (TextView) view.findViewById(R.id.submit);
        final EditText groupNameEdit = (EditText) view.findViewById(R.id.group_name_edit);
        final EditText groupSignatureEdit = (EditText) view.findViewById(R.id.group_signature_edit);
        final Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context)
                .getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.setCanceledOnTouchOutside(true);
        // For a 1080-pixel-wide display this gives int(864.0) = 864 pixels.
        int width = (int) (dm.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the name and the signature must be non-empty; otherwise a toast is shown
                // and the dialog stays open.
                if (groupNameEdit.getText().toString().equals("") || groupSignatureEdit.getText().toString().equals("")){
                    Toast.makeText(context,"请填写相关内容",Toast.LENGTH_SHORT).show();
                }else {
                    // The name and signature arrive in the task as params[0] and params[1]. The
                    // dialog closes right away, without waiting for the request result.
                    createGroupTask = new CreateGroup().executeOnExecutor(Executors.newCachedThreadPool(),groupNameEdit.getText().toString(),groupSignatureEdit.getText().toString());
                    dialog.cancel();
                }
            }
        });

        dialog.show();
    }


    /**
     * Posts a create-group request off the main thread, then redraws the list two seconds after it
     * finishes.
     */
    class CreateGroup extends android.os.AsyncTask<String,Void,String> {

        private String groupName, signature;

        @Override
        protected String doInBackground(String... params) {
            return requestCreate(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onCreated(s);
        }

        protected String requestCreate(String... params) {
            // Keeps both inputs in fields; params must hold at least two strings.
            groupName = params[0];
            signature = params[1];
            // The handle starts with an empty-string result and is replaced by the handle that
            // appCallPost returns. Its raw result JSON is returned to onPostExecute.
            DataHandle<String> dto = new DataHandle<>("");
            dto = dto.appCallPost(AppCallPost.CreatGroup(groupName,signature), new TypeToken<String>() {
            }.getType());
            return dto.getResultJson();
        }

        protected void onCreated(String result) {
            super.onPostExecute(result);
            // The Handler is created in onPostExecute on the main thread, so the runnable also
            // runs there 2000 ms later. It only redraws the rows and does not change mData.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    /**
     * Sends a join request for one group id in the background, then updates the matching row and
     * notifies the user on the main thread.
     */
    class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Set in doInBackground and read in onJoinResult. AsyncTask makes fields written in
         * doInBackground visible to onPostExecute.
         */
        private Integer groupId;

        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            return joinGroup(integers);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onJoinResult(aBoolean);
        }

        protected Boolean joinGroup(Integer... integers) {
            // Any exception during the request is handed to ExCatch and reported as false. In that
            // case errorToast stays null if the failure came before it was read.
            Boolean result = false;
            try {
                groupId = integers[0];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(new Boolean(false));
                handle = handle.appCallPost(AppCallPost.UserAddGroup(integers[0]), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handleException(ex);
                result = false;
            }
            return result;
        }

        protected void onJoinResult(Boolean result) {
            super.onPostExecute(result);

            try {
                if (result) {
                    // Linear search for the first item whose id matches. It marks that item as
                    // joined, redraws, and stops. If no item matches, the list is unchanged but
                    // the event and success toast still follow.
                    for (int i = 0; i < mData.size(); i++) {
                        if (groupId == mData.get(i).getGroupId()) {
                            mData.get(i).setIsGroupUser(1);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    // Posts an EventBusMessage with code 282 and the joined group id to the
                    // default EventBus.
                    EventBus.getDefault().post(new EventBusMessage(282, groupId));
                    Toast.makeText(context, context.getString(R.string.group_join_success), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-empty error message from the server response takes precedence over the
                    // generic join-error string.
                    if (!TextUtils.isEmpty(errorToast)) {
                        Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.group_join_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }
}

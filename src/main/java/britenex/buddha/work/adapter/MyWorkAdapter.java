/*
 * Renders MyWork entries into an adapter_mywork row showing the lesson name, a finished/total
 * progress line and the item names. Tapping the row opens WorkDetailsActivity with the MyWork as
 * the "WorkDetails" extra. In edit mode a delete icon is shown, and confirming its dialog posts
 * EventBus message 1 carrying the work, so the actual removal is left to listeners. editMode is
 * read only during binding, so rows change only after the list is rebound following setEditMode.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.activity.WorkDetailsActivity;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWorkAdapter extends SuperBaseAdapter {
    /**
     * Starts false, so the delete icon stays hidden until setEditMode(true) and a rebind.
     */
    private boolean editMode=false;
    final Context context;
    public MyWorkAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindView(holder, (MyWork) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (MyWork) item);
    }

    public void setEditMode(boolean editMode){
        this.editMode=editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    protected void bindView(final BaseViewHolder holder, final MyWork myWork, int position) {
        try {
            holder.setText(R.id.adapter_mywork_text1, myWork.getLessonName());
            // For example, 2 of 5 items done shows "(<complete_condition>: 2/5)".
            holder.setText(R.id.adapter_mywork_text2, "("+context.getString(R.string.complete_condition)+": "
                    +myWork.getFinishItemTotal()+"/"+myWork.getItemTotal()+")");
            // Each comma becomes two spaces, e.g. "a,b" shows as "a  b".
            holder.setText(R.id.adapter_mywork_text3, myWork.getItemNameList().replaceAll(",","  "));
            if (editMode){
                holder.setVisible(R.id.adapter_mywork_img,true);
            }else {
                holder.setVisible(R.id.adapter_mywork_img,false);
            }
            holder.setOnClickListener(R.id.adapter_mywork_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The dialog needs an Activity, so the adapter must be created with one or the
                   // cast fails on tap.
                   new DialogManage().showDeleteShowDialog((Activity) context, null, context.getString(R.string.confirm_delete_work),
                            context.getString(R.string.cancel), context.getString(R.string.delete), 0,
                            new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onCancel() {
                                }
                                @Override
                                public void onConfirm() {
                                    EventBus.getDefault().post(new EventBusMessage(1,myWork));
                                }
                            });
                }
            }).setOnClickListener(R.id.adapter_mywork_ll, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra carries the MyWork object itself, which this putExtra call accepts
                    // only because MyWork is Serializable or Parcelable.
                    context.startActivity(new Intent(context, WorkDetailsActivity.class).putExtra("WorkDetails",myWork));
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while binding are caught; the click handlers run later,
            // outside this try.
            ExCatch.handle(e);
        }
    }

    protected int getLayoutId(int position, MyWork obj) {
        return R.layout.adapter_mywork;
    }
}

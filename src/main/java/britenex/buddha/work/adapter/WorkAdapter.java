/*
 * Binds each Work in a list to the single adapter_work row layout. It shows the item's name, with
 * a prefix for type ids 100 and 101, and shows or hides three image buttons, img1, img2 and img3,
 * whose meaning depends on menuType. Menu 1 lets rows after the first two be removed from the list
 * after a confirm dialog. Menu 2 shows delete or replace buttons according to listType and reports
 * those actions over EventBus. Menu 3 switches between add, delete and replace buttons using
 * editMode, deleteMode and per-item flags; it deletes through WorkDao or opens DiyWorkActivity for
 * the last two rows. The mode flags are read only while binding, so changes to them appear on the
 * next bind.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.db.WorkDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.activity.LocalWorkActivity;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkAdapter extends SuperBaseAdapter {
    final Context context;
    /**
     * Read only in menu 3 while editMode is on: when true, rows show the per-item delete button
     * img2 instead of the make button img1.
     */
    private boolean deleteMode=false;
    /**
     * Chooses which of the three button layouts bindWork applies; values other than 1, 2 and 3
     * leave the buttons untouched and attach no listeners.
     */
    private int menuType;
    /**
     * Defaults to true. In menu 1 it gates the delete button; in menu 3 it picks the add/delete
     * set when true and the replace set when false.
     */
    private boolean editMode = true;
    /**
     * Consulted only under menu 2, where 11 reveals img3 and 12 reveals img2 on rows after the
     * first two.
     */
    private final int listType;
    private String itemTitle = "";
    /**
     * Caller's list, kept as a reference; click handlers index into it with the bound position,
     * and menus 1 and 3 remove items from it.
     */
    List<Work> works;
    /**
     * Used only by the menu 3 delete button, to remove the record from storage.
     */
    WorkDao workDao;

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Layout choice is delegated to layoutIdFor so a subclass can vary it per row.
        return layoutIdFor(position, (Work) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindWork(holder, (Work) item, position);
    }


    /**
     * menuType and listType are fixed here, and a WorkDao is opened on the same context. For menus
     * 1 and 2 the context must be an Activity, because their dialogs cast it to one.
     */
    public WorkAdapter(Context context, List<Work> works, int menuType, int listType) {
        super(context, works);
        this.context = context;
        this.menuType = menuType;
        this.works = works;
        this.listType = listType;
        workDao = new WorkDao(context);
    }


    /**
     * Takes effect only when rows are bound again, since bindWork is the only reader.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected void bindWork(BaseViewHolder holder, final Work work, final int position) {
        try {

            // Types 100 and 101 get a parenthesised prefix from the jin or yin string; for
            // example, type 100 with name X renders as "(" + jin + ")X".
            switch (work.getTypeId()) {
                case 100:
                    holder.setText(R.id.adapter_work_text, "(" + context.getString(R.string.jin) + ")" + work.getItemName());
                    itemTitle = context.getString(R.string.xuefo_book);
                    break;
                case 101:
                    holder.setText(R.id.adapter_work_text, "(" + context.getString(R.string.yin) + ")" + work.getItemName());
                    itemTitle = context.getString(R.string.xuefo_music);
                    break;
                default:
                    holder.setText(R.id.adapter_work_text, work.getItemName());
                    itemTitle = work.getItemName();
                    break;
            }

            switch (menuType) {
                case 1: {
                    // The first two rows never show a delete button; later rows show it only in
                    // edit mode.
                    if (position != 0 && position != 1) {
                        if (editMode) {//编辑模式才显示删除按钮
                            holder.setVisible(R.id.adapter_work_img2, true);
                        } else {
                            holder.setVisible(R.id.adapter_work_img2, false);
                        }
                    } else {
                        holder.setVisible(R.id.adapter_work_img2, false);
                    }
                    holder.setVisible(R.id.adapter_work_img1, false);
                    holder.setVisible(R.id.adapter_work_img3, false);
                    // The listener captures the position at bind time; notifyDataSetChanged after
                    // a removal asks for all rows to be bound again, so the shifted rows get
                    // listeners with their new positions.
                    holder.setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new DialogManage().showCb2Dialog((Activity) context, String.format(context.getString(R.string.confirm_delete_some), works.get(position).getItemName()), context.getString(R.string.cancel), context.getString(R.string.delete)
                                    , new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Removes the item only from the in-memory list;
                                            // nothing is written to WorkDao in this menu.
                                            works.remove(position);
                                            notifyDataSetChanged();
                                        }
                                    });
                        }
                    });
                }
                break;
                case 2: {
                    // All three buttons start hidden, so only the listType branch below can reveal
                    // one.
                    holder.setVisible(R.id.adapter_work_img1, false);
                    holder.setVisible(R.id.adapter_work_img2, false);
                    holder.setVisible(R.id.adapter_work_img3, false);
                    switch (listType) {
                        case 11: {
                            if (position != 0 && position != 1) {
                                if (works.size() == 3) {
                                    holder.setVisible(R.id.adapter_work_img3, true);
                                } else {
                                    holder.setVisible(R.id.adapter_work_img3, true);
                                }
                            } else {
                                holder.setVisible(R.id.adapter_work_img3, false);
                            }
                        }
                        break;
                        case 12: {
                            // For list type 12, the delete button is shown on rows after the first
                            // two, except when the list holds exactly three items: size 3 hides
                            // row 2, while size 4 shows rows 2 and 3.
                            if (position != 0 && position != 1) {
                                if (works.size() == 3) {
                                    holder.setVisible(R.id.adapter_work_img2, false);
                                } else {
                                    holder.setVisible(R.id.adapter_work_img2, true);
                                }
                            } else {
                                holder.setVisible(R.id.adapter_work_img2, false);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    // Menu 2 leaves deletion to the EventBus subscriber: confirming posts message
                    // code 3 with this work and changes nothing locally.
                    holder.setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new DialogManage().showCb2Dialog((Activity) context, String.format(context.getString(R.string.confirm_delete_some), works.get(position).getItemName()), context.getString(R.string.cancel), context.getString(R.string.delete)
                                    , new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            EventBus.getDefault().post(new EventBusMessage(3, work));
                                        }
                                    });

                        }
                    }).setOnClickListener(R.id.adapter_work_img3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts code 4 with this work first, then opens LocalWorkActivity with
                            // the whole list as the AddWorkList extra and EditWorkReplace set to
                            // replace. The cast throws ClassCastException unless the list's
                            // runtime class is Serializable.
                            EventBus.getDefault().post(new EventBusMessage(4, work));
                            context.startActivity(new Intent(context, LocalWorkActivity.class).
                                    putExtra("AddWorkList", (Serializable) works).putExtra("EditWorkReplace", "replace"));
                        }
                    });
                }
                break;
                case 3: {
                    // In edit mode the row shows either delete (img2) or make (img1), chosen by
                    // deleteMode, and img3 is always hidden.
                    if (editMode) {
                        if (getDeleteMode()) {
                            if (work.isShowDelete()) {
                                holder.setVisible(R.id.adapter_work_img2, true);
                            } else {
                                holder.setVisible(R.id.adapter_work_img2, false);
                            }
                            holder.setVisible(R.id.adapter_work_img1, false);
                        } else {
                            if (work.isShowMake()) {
                                holder.setVisible(R.id.adapter_work_img1, true);
                                // The last two rows get the work_right icon instead of work_add;
                                // for example, with five items that means positions 3 and 4.
                                if (works.size() - 1 == position || works.size() - 2 == position) {
                                    holder.setImageResource(R.id.adapter_work_img1, R.drawable.work_right);
                                } else {
                                    holder.setImageResource(R.id.adapter_work_img1, R.drawable.work_add);
                                }
                            } else {
                                holder.setVisible(R.id.adapter_work_img1, false);
                            }
                            holder.setVisible(R.id.adapter_work_img2, false);
                        }

                        holder.setVisible(R.id.adapter_work_img3, false);
                    } else {
                        // Outside edit mode only img3 is shown, for items flagged either
                        // showDelete or showMake, using the same icon rule for the last two rows.
                        if (work.isShowDelete()) {
                            holder.setVisible(R.id.adapter_work_img3, true);
                            if (works.size() - 1 == position || works.size() - 2 == position) {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_right);
                            } else {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_replace);
                            }
                        } else if (work.isShowMake()) {
                            holder.setVisible(R.id.adapter_work_img3, true);
                            if (works.size() - 1 == position || works.size() - 2 == position) {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_right);
                            } else {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_replace);
                            }
                        } else {
                            holder.setVisible(R.id.adapter_work_img3, false);
                        }
                        holder.setVisible(R.id.adapter_work_img2, false);
                        holder.setVisible(R.id.adapter_work_img1, false);
                    }
                    // The img1 and img3 handlers share one position rule. The last row opens
                    // DiyWorkActivity as DIY_TYPE_LAST, the second-last row as
                    // DIY_TYPE_SECOND_LAST, and any other row posts an EventBus message. img1
                    // sends work_type 9 and code 5; img3 sends work_type 8 and code 2.
                    holder.setOnClickListener(R.id.adapter_work_img1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (position == works.size() - 1) {
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.DIY_TYPE_LAST).
                                        putExtra("work_type", 9));
                            } else if (position == works.size() - 2) {
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.DIY_TYPE_SECOND_LAST).
                                        putExtra("work_type", 9));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(5, work));
                            }
                        }
                    }).setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unlike menu 1, deletion here removes the record from WorkDao as well
                            // as from the list, then refreshes.
                            workDao.delete(work);
                            works.remove(position);
                            notifyDataSetChanged();
                        }
                    }).setOnClickListener(R.id.adapter_work_img3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (position == works.size() - 1) {
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.DIY_TYPE_LAST).
                                        putExtra("work_type", 8));
                            } else if (position == works.size() - 2) {
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.DIY_TYPE_SECOND_LAST).
                                        putExtra("work_type", 8));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(2, work));
                            }
                        }
                    });
                }
                break;
            }
        } catch (Exception ex) {
            // Only the binding above is guarded; exceptions thrown later inside the click handlers
            // are not caught here.
            ExCatch.handle(ex);
        }


    }


    /**
     * Returns the same adapter_work layout for every position and item.
     */
    protected int layoutIdFor(int position, Work model) {
        return R.layout.adapter_work;
    }


}

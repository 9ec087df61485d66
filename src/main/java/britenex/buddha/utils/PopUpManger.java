/*
 * Shows small PopupWindow menus next to a view and reports which option was tapped. The three
 * instance show methods inflate a fresh layout on every call and wire its options to one click
 * listener. They reuse two static windows: the comment and delete/share menus share
 * commentPopupWindow, and the share and copy menus share sharePopupWindow. A tap becomes an
 * integer flag for the CommentPopWindowListener set on the same instance, and then the window
 * holding the tapped view is dismissed. showMorePopup builds its own window, dims the host
 * Activity while it is open, and reports a position from 0 to 2.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;

public class PopUpManger {
    public static PopupWindow mainPopupWindow;
    /**
     * Both windows are created lazily on the first show, with that call's Context, and are kept in
     * static fields. Later calls only swap in a new content view.
     */
    static PopupWindow sharePopupWindow;
    static PopupWindow commentPopupWindow;
    public static OnDismissListener onDismissListener;
    public static onClickListener clickCallback;
    /**
     * This field belongs to the instance while the windows are static, so a tap reaches the
     * listener of whichever instance's show method inflated the current content.
     */
    CommentPopWindowListener commentListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public static void setOnDismissListener(OnDismissListener onDismissListener) {
        PopUpManger.onDismissListener = onDismissListener;
    }

    public static void setClickCallback(onClickListener clickCallback) {
        PopUpManger.clickCallback = clickCallback;
    }

    /**
     * 局部分类重写的点击监听事件并传递值出去
     */
    public interface onClickListener {
        void onOptionClick(int position);
    }

    /**
     * Both options are wired, but the dianzan text and its icon are hidden, so only the comment
     * option can be tapped here. The position is given in screen coordinates, 89dp left of and 5dp
     * above the parent's top-left corner. For example, if dpToPx returns 267 and 15, a parent at
     * (600, 1000) opens the popup at (333, 985).
     */
    public void showCommentPopup(final Context ct, View parent){
        View inflate = View.inflate(ct, R.layout.pop_show_comment, null);
        TextView tv_comment= (TextView) inflate.findViewById(R.id.tv_pop_comment);
        TextView tv_dianzan= (TextView)inflate.findViewById(R.id.tv_pop_dianzan);
        tv_comment.setOnClickListener(viewClickListener);
        tv_dianzan.setOnClickListener(viewClickListener);
        if(commentPopupWindow==null) {
            commentPopupWindow = new PopupWindow(ct);
            commentPopupWindow.setOutsideTouchable(true);
            commentPopupWindow.setFocusable(true);
            commentPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        commentPopupWindow.setContentView(inflate);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        tv_dianzan.setVisibility(View.GONE);
        inflate.findViewById(R.id.iv_pop_dianzan).setVisibility(View.GONE);
        commentPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]-Utils.dpToPx(ct,89),location[1]-Utils.dpToPx(ct,5));
    }

    /**
     * Shares commentPopupWindow with showCommentPopup. The popup's top-left corner goes at the
     * parent's centre: a 200x80 parent at (100, 400) opens it at (200, 440).
     */
    public void showDelAndSharePopup(final Context ct,View parent){
        View inflate = View.inflate(ct, R.layout.pop_show_del_and_share, null);
        TextView tv_delete= (TextView) inflate.findViewById(R.id.tv_pop_delete);
        TextView tv_share= (TextView)inflate.findViewById(R.id.tv_pop_share);
        tv_delete.setOnClickListener(viewClickListener);
        tv_share.setOnClickListener(viewClickListener);
        if(commentPopupWindow==null) {
            commentPopupWindow = new PopupWindow(ct);
            commentPopupWindow.setOutsideTouchable(true);
            commentPopupWindow.setFocusable(true);
            commentPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        commentPopupWindow.setContentView(inflate);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int height = parent.getHeight();
        int width = parent.getWidth();
        commentPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]+width/2,location[1]+height/2);
    }


    /**
     * The y offset of minus the parent's height lifts the popup from the parent's bottom edge to
     * its top edge. The x offset is half the screen width left over after 300dp. For example, on a
     * 1080 px screen where dpToPx(ct, 300) is 900, the popup sits 90 px right of the parent's left
     * edge.
     */
    public void showSharePopup(final Context ct,View parent){
        View inflate = View.inflate(ct, R.layout.pop_show_share, null);
        TextView tv_comment= (TextView) inflate.findViewById(R.id.tv_pop_comment);
        TextView tv_dianzan= (TextView)inflate.findViewById(R.id.tv_pop_dianzan);
        TextView tv_share= (TextView)inflate.findViewById(R.id.tv_pop_share);
        TextView tv_collection= (TextView)inflate.findViewById(R.id.tv_pop_collection);
        tv_comment.setOnClickListener(viewClickListener);
        tv_dianzan.setOnClickListener(viewClickListener);
        tv_collection.setOnClickListener(viewClickListener);
        tv_share.setOnClickListener(viewClickListener);
        if(sharePopupWindow==null) {
            sharePopupWindow = new PopupWindow(ct);
            sharePopupWindow.setOutsideTouchable(true);
            sharePopupWindow.setFocusable(true);
            sharePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        sharePopupWindow.setContentView(inflate);
        int yvalue = parent.getHeight();
        int xvalue = (Utils.getScreenSize(ct).x- Utils.dpToPx(ct,300))/2;
        sharePopupWindow.showAsDropDown(parent, xvalue, -yvalue);
    }

    /**
     * Shares sharePopupWindow with showSharePopup and drops just below the parent. Its single
     * option reports flag 4.
     */
    public void showCopyPopup(final Context ct,View parent){
        View inflate = View.inflate(ct, R.layout.pop_show_copy, null);
        TextView tv_comment= (TextView) inflate.findViewById(R.id.tv_pop_copy);
        tv_comment.setOnClickListener(viewClickListener);
        if(sharePopupWindow==null) {
            sharePopupWindow = new PopupWindow(ct);
            sharePopupWindow.setOutsideTouchable(true);
            sharePopupWindow.setFocusable(true);
            sharePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        sharePopupWindow.setContentView(inflate);
        sharePopupWindow.showAsDropDown(parent);
    }

    public void setCommentListener(CommentPopWindowListener commentListener){
        this.commentListener=commentListener;
    }

    /**
     * Searches each static window's current content for v's id and compares by identity, so only
     * the window that really holds v is closed. This is needed because tv_pop_comment,
     * tv_pop_dianzan and tv_pop_share each appear in layouts shown in both windows.
     */
    private void dismissPopupOf(View v) {
        PopupWindow[] popups = {commentPopupWindow, sharePopupWindow};
        for (PopupWindow popup : popups) {
            if (popup != null && popup.getContentView() != null
                    && popup.getContentView().findViewById(v.getId()) == v) {
                popup.dismiss();
            }
        }
    }

    private View.OnClickListener viewClickListener =new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing and the popup stays open. Comment and delete
            // both send 1, share sends 2, dianzan and collection both send 3, and copy sends 4.
            // The receiver therefore has to know which menu it opened to tell the shared flags
            // apart.
            if(commentListener !=null){
                switch (v.getId()){
                    case R.id.tv_pop_comment:
                        commentListener.onCommentAction(1);
                        dismissPopupOf(v);
                        break;
                    case R.id.tv_pop_dianzan:
                        commentListener.onCommentAction(3);
                        dismissPopupOf(v);
                        break;
                    case R.id.tv_pop_delete:
                        commentListener.onCommentAction(1);
                        // Delete exists only in the del-and-share layout, which is shown in
                        // commentPopupWindow, so that window is dismissed directly.
                        commentPopupWindow.dismiss();
                        break;
                    case R.id.tv_pop_share:
                        commentListener.onCommentAction(2);
                        dismissPopupOf(v);
                        break;
                    case R.id.tv_pop_collection:
                        commentListener.onCommentAction(3);
                        // Collection exists only in the share layout and copy only in the copy
                        // layout, and both are shown in sharePopupWindow.
                        sharePopupWindow.dismiss();
                        break;
                    case R.id.tv_pop_copy:
                        commentListener.onCommentAction(4);
                        sharePopupWindow.dismiss();
                        break;
                }
            }
        }
    };

    public interface CommentPopWindowListener{
        void onCommentAction(int flag);

    }

    /**
     * context must be an Activity, because its window is cast and dimmed. operations needs at
     * least three labels: index 0 goes to the introduce item, 1 to share and 2 to merit, and each
     * matches the position passed to listener. Each call builds a new focusable window 150dp wide.
     */
    public static void showMorePopup(final Context context, View parent, String[] operations, final OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.fotang_more_pop, null);
        final PopupWindow popupWindow = new PopupWindow(view, Utils.dpToPx(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popwindow外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        /* 设置弹出窗口特征 */
        popupWindow.setFocusable(true);
        /* 设置背景显示 */
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        // Dims the whole Activity window to half opacity. The dismiss listener below sets it back
        // to 1, so any way the popup closes restores it.
        params.alpha = 0.5f;
        ((Activity)context).getWindow().setAttributes(params);
        // 显示窗口
        popupWindow.showAsDropDown(parent,100, -parent.getHeight() + Utils.dpToPx(context, 40));

        TextView lifo_introduce = view.findViewById(R.id.lifo_introduce);
        TextView lifo_merit = view.findViewById(R.id.lifo_merit);
        TextView lifo_share = view.findViewById(R.id.lifo_share);

        lifo_introduce.setText(operations[0]);
        lifo_share.setText(operations[1]);
        lifo_merit.setText(operations[2]);

        lifo_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(0);
                popupWindow.dismiss();
            }
        });

        lifo_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(1);
                popupWindow.dismiss();
            }
        });

        lifo_merit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(2);
                popupWindow.dismiss();
            }
        });

        // 窗口消失时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(params);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }


    private static class MonClickListener implements View.OnClickListener {
        private PopupWindow popupWindow;
        private int position;

        public MonClickListener(PopupWindow popupWindow, int position) {
            this.popupWindow = popupWindow;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 处理popwindow 显示内容
            if (clickCallback != null) {
                clickCallback.onOptionClick(position);
            }
            // 处理popWindow 消失
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}

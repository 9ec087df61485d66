/*
 * Shows group notices as rows with the notice text and a line made of the author name followed by
 * a relative publish time.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修公告
 */
public class NoticeAdapter extends SuperBaseAdapter<DtoGroupNoticeSimple> {
    private static final String TAG = "NoticeAdapter";
    private Context context;


    @Override
    protected void convert(BaseViewHolder holder, DtoGroupNoticeSimple item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupNoticeSimple item) {
        return getLayoutId(position, item);
    }

    public NoticeAdapter(Context context, List<DtoGroupNoticeSimple> data) {
        super(context, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, DtoGroupNoticeSimple item, int position) {
        holder.setText(R.id.notice_content, item.getContents());
        // A gx_ganggang value is only prefixed. Other values also get the before suffix when it is
        // missing, so "2 hours" becomes " " + publish_to + "2 hours" + before.
        String declareStr = RelativeDateFormat.format(context, item.getCreateTime());
        if (context.getString(R.string.gx_ganggang).equals(declareStr)) {
            //刚刚
            declareStr = " " + context.getString(R.string.publish_to) + declareStr;
        } else {
            if (!declareStr.contains(context.getString(R.string.before))) {
                declareStr = " " + context.getString(R.string.publish_to) + declareStr + context.getString(R.string.before);
            } else {
                declareStr = " " + context.getString(R.string.publish_to) + declareStr;
            }
        }
        // declareStr always begins with a space, which keeps the name apart from the publish text.
        holder.setText(R.id.notice_text2, item.getName() + declareStr);
    }

    protected int getLayoutId(int position, DtoGroupNoticeSimple item) {
        return R.layout.adapter_notice;
    }
}

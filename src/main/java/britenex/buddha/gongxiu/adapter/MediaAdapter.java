/*
 * Lists group media files. Each row shows the file name, its formatted size, a relative publish
 * time, a look-or-edit action label, and a thumbnail chosen by file type. The edit label appears
 * only when the logged-in user's code equals the item's code. Row taps go to an optional listener
 * along with the holder, item and position. Errors while binding go to the shared exception
 * handler.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupFileSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 媒体资料
 * 根据不同的媒体类型展示图片、音频、文件
 */
public class MediaAdapter extends SuperBaseAdapter<DtoGroupFileSimple> {
    private static final String TAG = "MediaAdapter";

    private Context context;
    private List<DtoGroupFileSimple> items;

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupFileSimple item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupFileSimple item) {
        return getLayoutId(position, item);
    }

    public MediaAdapter(Context context, List<DtoGroupFileSimple> items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    protected void bindItem(final BaseViewHolder holder, final DtoGroupFileSimple item, final int position) {
        try {

            // The publish text always starts with a space and the publish_to string. A gx_ganggang
            // value is used as is. Any other value gets the before suffix only if it lacks it, so
            // "5 minutes" becomes " " + publish_to + "5 minutes" + before.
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
            // The look label is shown when no user is logged in, when the item code is empty, or
            // when the codes differ. The null and empty checks come first so the comparison runs
            // only when both codes can be read.
            if (MainApplication.userInfo == null || TextUtils.isEmpty(item.getCode()) || !MainApplication.userInfo.getCode().equals(item.getCode())) {
                //如果不是自己的，则显示 查看
                holder.setText(R.id.media_text2, context.getResources().getString(R.string.gx_look));
            } else {
                //如果是自己的，则显示编辑
                holder.setText(R.id.media_text2, context.getResources().getString(R.string.gx_edit));
            }

            // media_text3 first gets the formatted size; the audio case below overwrites it.
            holder.setText(R.id.notice_text4, item.getName())
                    .setText(R.id.media_text3, FileUtil.formatFileSize(context, item.getFileSize()))
                    .setText(R.id.media_text4, declareStr);
            // Only types 1, 2 and 4 set the thumbnail and media_text1. Other types leave what an
            // earlier bind put there.
            switch (item.getTypeId()) {
                case 1://图片
                    ImageView view = (ImageView) holder.getView(R.id.media_image1);
                    ImageLoadingManage.loadUrlCropped(context, item.getFileUrl(),
                            (ImageView) holder.getView(R.id.media_image1),new GlideRoundTransform(context,4));
                    // Images are titled with the net_picture string followed by the item id.
                    holder.setText(R.id.media_text1, context.getString(R.string.net_picture)+item.getId());
                    break;
                case 2://音频
                    LogUtil.getInstance().logDebug(TAG, "GX_MEDIA_AUDIO: " + item.getFileSize());
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.gongxiu_micc, (ImageView) holder.getView(R.id.media_image1),new GlideRoundTransform(context,4));
                    holder.setText(R.id.media_text1, context.getString(R.string.gx_data_audio) + item.getId());
                    // For audio, the raw file size value is shown followed by a double-quote mark,
                    // replacing the formatted size.
                    holder.setText(R.id.media_text3, (item.getFileSize()) + "\"");
                    break;
                case 4://文件
                    ImageLoadingManage.loadResourceCropWithDelay(context, R.drawable.gongxiu_file,
                            (ImageView) holder.getView(R.id.media_image1),new GlideRoundTransform(context,4));
                    // Files are titled with a name taken from their URL rather than the item name.
                    holder.setText(R.id.media_text1, FileUtil.getFileName(item.getFileUrl(), false));
                    break;
            }

            // The click is set on the whole row, and the listener is read at click time, so it may
            // be set after binding.
            holder.setOnClickListener(R.id.media_rl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemChildClickListener != null) {
                        itemChildClickListener.onItemChildClick(holder, item, position);
                    }
                }
            });

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    protected int getLayoutId(int position, DtoGroupFileSimple item) {
        return R.layout.adapter_media;
    }

    OnItemChildClickListener itemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseViewHolder holder, DtoGroupFileSimple item, int position);
    }
}

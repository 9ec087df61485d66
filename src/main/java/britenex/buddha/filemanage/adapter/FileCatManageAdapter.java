/*
 * Binds the file picker's FileData entries to rows of one layout, drawing files and folders
 * differently. Any exception while binding a row goes to ExCatch, so that row may be left partly
 * filled but the list keeps working.
 */
package britenex.buddha.filemanage.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.FileData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.FileUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class FileCatManageAdapter extends SuperBaseAdapter<FileData> {

    private final Context context;

    public FileCatManageAdapter(Context context, List<FileData> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileData item, int position) {
        try {
            // Both branches set file_dir_input visibility explicitly because rows are recycled;
            // without that, a folder row reused for a file would keep the enter-folder view shown.
            if (item.isFile()) {//文件
                helper.setImageResource(R.id.file_ico, R.drawable.file_txt)
                        .setText(R.id.file_size, FileUtil.formatFileSize(context, item.getFileSize()))
                        .setVisible(R.id.file_dir_input, false);
            } else {//文件夹
                helper
                        .setImageResource(R.id.file_ico, R.drawable.file_dir)
                        .setText(R.id.file_size, item.getFileSize() + context.getString(R.string.xiang))
                        .setVisible(R.id.file_dir_input, true);
            }
            helper
                    .setText(R.id.file_time, item.getFileTime())
                    .setText(R.id.file_name, item.getFileName());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, FileData item) {
        // Every position returns the same layout, so the list has a single view type.
        return R.layout.adapter_filemanage;
    }

}

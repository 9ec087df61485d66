/*
 * Lists either books or songs in an adapter_work row, depending on workType, and turns a tap into
 * a Work posted over EventBus before finishing the host activity. When workType equals
 * WorkConstant.TYPE_BOOK, items are cast to BookBean and a BookManage is created; otherwise items
 * are cast to SongS. A book is posted only once its file exists under PathUtil.getBookPath(), and
 * a missing file is downloaded first. The constructor's type chooses the event code, 8 when it is
 * 9 and 2 otherwise, and also which of two row icons is shown.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.db.SongDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SongS;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiyWorkAdapter extends SuperBaseAdapter<Object> {


    private static final String TAG = "DiyWorkAdapter";
    /**
     * Created only for book lists; for other work types it stays null, which is harmless because
     * only the book branch uses it.
     */
    BookManage bookManage;
    private SongDao songDao;
    String workType;
    Context context;
    int type;
    /**
     * context must be an Activity, since each completed tap casts it to finish the screen.
     */
    public DiyWorkAdapter(Context context, List<Object> datas,String workType,int type) {
        super(context, datas);
        this.workType=workType;
        this.context=context;
        this.type=type;
        LogUtil.getInstance().logDebug(TAG,"DiyWorkAdapter: "+this.type);
        if (WorkConstant.TYPE_BOOK.equals(this.workType)){
            bookManage = new BookManage(context);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Object item, int position) {
        try {
            // All three icons are hidden first so a recycled row drops the icon from its previous
            // binding; img2 is never shown again below.
            holder.setVisible(R.id.adapter_work_img1,false);
            holder.setVisible(R.id.adapter_work_img2,false);
            holder.setVisible(R.id.adapter_work_img3,false);
            if (WorkConstant.TYPE_BOOK.equals(workType)){
                BookBean bookBean= (BookBean) item;
                holder.setText(R.id.adapter_work_text,bookBean.getTitle());
                holder.setText(R.id.adapter_work_author, TextUtils.isEmpty(bookBean.getAuthor()) ?
                        context.getString(R.string.not_know) : bookBean.getAuthor());
            }else {
                SongS songS= (SongS) item;
                holder.setText(R.id.adapter_work_text,songS.getTitle());
                holder.setText(R.id.adapter_work_author,TextUtils.isEmpty(songS.getSinger())?
                        context.getString(R.string.not_know): songS.getSinger());
            }

            // Exactly one of img1 or img3 becomes visible, chosen by type.
            if (type==9){
                holder.setVisible(R.id.adapter_work_img1,true);
            }else {
                holder.setVisible(R.id.adapter_work_img3,true);
            }

            holder.setOnClickListener(R.id.adapter_work_rl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  if (WorkConstant.TYPE_BOOK.equals(workType)){
                      final BookBean bean= (BookBean) item;
                      // The local name is the URL's last path segment, e.g. ".../books/abc.txt"
                      // maps to getBookPath() + "abc.txt"; a URL with no slash keeps the whole
                      // string, because lastIndexOf returns -1 and the start becomes 0.
                      String spath = PathUtil.getBookPath() +
                              bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1, bean.getUrl().length());
                      File file=new File(spath);
                      if(file.exists()){
                          // Books are built with 100 as the last Work argument and songs with 101;
                          // the second argument is 0 in both.
                          final Work work=new Work(bean.getTitle(),0,bean.getScriptureBookId(),100);
                          if (type==9){
                              EventBus.getDefault().post(new EventBusMessage(8,work));
                          }else {
                              EventBus.getDefault().post(new EventBusMessage(2,work));
                          }
                          ((Activity)context).finish();
                      }else {
                          // the book file is not local yet, download it first
                          bookManage.downBook(bean.getUrl(), spath,new BookManageInterf() {
                              @Override
                              public void onResponse() {
                                  // Runs after a successful download and repeats the local-file
                                  // path: build the Work, post the same event code, then finish.
                                  final Work work=new Work(bean.getTitle(),0,bean.getScriptureBookId(),100);
                                  if (type==9){
                                      EventBus.getDefault().post(new EventBusMessage(8,work));
                                  }else {
                                      EventBus.getDefault().post(new EventBusMessage(2,work));
                                  }
                                  ((Activity)context).finish();
                              }
                              @Override
                              public void onError(String errorCode,String error) {
                                  // A failed download only shows the no-network toast; errorCode
                                  // and error are not displayed, and the screen stays open.
                                  Toast.makeText(context,context.getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                              }
                          });
                      }
                  }else {
                      final SongS songS = (SongS) item;
                      final Work work=new Work(songS.getTitle(),0,songS.getId(),101);
                      if (type==9){
                          EventBus.getDefault().post(new EventBusMessage(8,work));
                      }else {
                          EventBus.getDefault().post(new EventBusMessage(2,work));
                      }
                      ((Activity)context).finish();
                  }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while binding arrive here, such as a cast failure when an
            // item does not match workType. Exceptions inside the click listener happen later,
            // outside this try.
            ExCatch.handle(e);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return R.layout.adapter_work;
    }
}

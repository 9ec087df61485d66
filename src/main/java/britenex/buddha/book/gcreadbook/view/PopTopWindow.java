package britenex.buddha.book.gcreadbook.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.UserInfo;

/**
 * The reader's top bar: back, the book's name, and the shelf button. A book on the shelf is taken
 * off through the onPopDeleteState listener; a book not on it is added with BookStorePresenter,
 * which tells the reader (an IBookStoreListV) the result.
 */
public class PopTopWindow extends PopupWindow {

    /**
     * Told when the user takes the book off the shelf.
     */
    public interface onPopDeleteState {
        void deleteState(View view);
    }

    private final Activity mContext;
    private final BookBean mBookBean;
    private final TextView mShelf;
    private boolean saved;
    private BookStorePresenter mStorePresenter;

    public PopTopWindow(Activity context, BookBean bookBean, final onPopDeleteState listener) {
        super(context);
        mContext = context;
        mBookBean = bookBean;
        View view = LayoutInflater.from(context).inflate(R.layout.popview_read_top, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        ((TextView) view.findViewById(R.id.read_top_title)).setText(bookBean == null ? "" : bookBean.getTitle());
        view.findViewById(R.id.read_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mContext.onBackPressed();
            }
        });
        mShelf = (TextView) view.findViewById(R.id.read_top_shelf);
        mShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfo.isLogin()) {
                    Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else if (saved) {
                    if (listener != null) {
                        listener.deleteState(v);
                    }
                } else if (mBookBean != null && mContext instanceof IBookStoreListV) {
                    if (mStorePresenter == null) {
                        mStorePresenter = new BookStorePresenter(mContext, (IBookStoreListV) mContext);
                    }
                    mStorePresenter.addBookToStore(mBookBean);
                }
            }
        });
        if (bookBean != null && bookBean.getIsInTemple() == 1) {
            saveBookState();
        } else {
            unSaveBookState();
        }
    }

    /**
     * The book is on the shelf: the button takes it off.
     */
    public void saveBookState() {
        saved = true;
        mShelf.setText(R.string.already_on);
    }

    /**
     * The book is not on the shelf: the button adds it.
     */
    public void unSaveBookState() {
        saved = false;
        mShelf.setText(R.string.read_book_save);
    }
}

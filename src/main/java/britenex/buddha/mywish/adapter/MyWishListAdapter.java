/*
 * Binds each wish entry of a list to a row of a recycler view. The base adapter calls
 * getItemViewLayoutId to pick the row layout and convert to fill it; both cast the item to DtoWish
 * and delegate to the protected getWishLayout and bindWish. Binding loads the poster's image and
 * collapses long content to one line with a tap-to-expand control. Tapping the image opens the
 * poster's user page, and the choice made in the more-menu dialog is posted as an EventBus message
 * carrying the wish.
 */
package britenex.buddha.mywish.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWishListAdapter extends SuperBaseAdapter {

    /**
     * Used to start the user page and, cast to Activity, to host the more-menu dialog, so the
     * adapter must be built with an Activity context.
     */
    final Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindWish(baseViewHolder, (DtoWish) o, i);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getWishLayout(position, (DtoWish) item);
    }

    public MyWishListAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    protected void bindWish(final BaseViewHolder holder, final DtoWish wish, int position) {
        // Any exception thrown while binding goes to ExCatch.handle, and the row is left partly
        // bound.
        try {
            holder.setVisible(R.id.wishlist_img, true);
            ImageLoadingManage.loadUrlImage(wish.getFaceImageCode(), (ImageView) holder.getView
                    (R.id.wishlist_img));

            final TextView contentView = holder.getView(R.id.wishlist_content);
            // Rows are recycled, so the line limit from an earlier binding is lifted first;
            // otherwise getLineCount would report the old truncated count.
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setText(wish.getContents());
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                    .OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it runs once per binding, after the
                    // text has been laid out and its line count is known.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    //得到行数
                    int count = contentView.getLineCount();
                    // Example: content wrapping to 3 lines shows the expand control and cuts the
                    // view to 1 line; content on a single line hides the control.
                    if (count > 1) {
                        holder.setVisible(R.id.wishlist_show, true);
                        //截取1行
                        contentView.setMaxLines(1);
                    } else {
                        holder.setVisible(R.id.wishlist_show, false);
                    }
                    // Returning false cancels this draw pass, so the row is redrawn with the new
                    // line limit instead of first drawing the full text.
                    return false;
                }
            });

            holder.setOnClickListener(R.id.wishlist_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", wish.getCode()));
                }
            });

            holder.setOnClickListener(R.id.wishlist_show, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding restores the unlimited line count and hides the control; the
                    // control is not shown again until the row is bound again.
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    holder.setVisible(R.id.wishlist_show, false);
                }
            });

            holder.setText(R.id.wishlist_name, wish.getName())
                    .setVisible(R.id.wishlist_more, true)
                    .setOnClickListener(R.id.wishlist_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DialogManage().showReplyNoticeDialog((Activity) context, new DialogManage.OnBtnTypeListener() {
                                        @Override
                                        public void onClick(int type) {
                                            // Dialog result 11 posts event 52 with this wish; any
                                            // other result posts event 53.
                                            if (type == 11) {
                                                EventBus.getDefault().post(new EventBusMessage(52, wish));
                                            } else {
                                                EventBus.getDefault().post(new EventBusMessage(53, wish));
                                            }
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Every item uses the same row layout; position and wish are not read here.
     */
    protected int getWishLayout(int position, DtoWish wish) {
        return R.layout.adapter_wishlist;
    }
}

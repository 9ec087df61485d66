/*
 * Binds practice items in a SuperBaseAdapter list, all through one row layout. Each item is cast
 * to PracticeItemBean and filled by bindItem in one of two modes. Operation type 3000 turns the
 * row into a monthly merit ranking entry with a link button. Any other type shows a picture,
 * progress text and a non-clickable button. Both modes then set a progress bar from the days done
 * against the days in the current month. Any exception during binding goes to ExCatch.handle,
 * leaving the row partly filled.
 */
package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.net.URLEncoder;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class PracticeListAdapter extends SuperBaseAdapter {
    /**
     * Used to resolve colors and strings and to launch the web page from the ranking button.
     */
    Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the list holds anything other than
        // PracticeItemBean.
        PracticeItemBean data = (PracticeItemBean) item;
        bindItem(holder, data, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        PracticeItemBean data = (PracticeItemBean) item;
        return resolveLayoutId(position, data);
    }

    public PracticeListAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }


    protected void bindItem(BaseViewHolder holder, PracticeItemBean serverBean, int position) {
        try {
            // The days in the current month are the divisor for both the progress text and the
            // bar. A result of 0 falls back to 30, so the division below never divides by zero.
            int maxDays = DateUtil.getDaysInCurrentMonth();
            if (maxDays == 0) {
                maxDays = 30;
            }
            String title = serverBean.getTitle();
            String btnText = serverBean.getBtnText();
            String dataContents = serverBean.getDataContents();

            // When this flag is false, the title, button text and contents are converted from
            // simplified to traditional Chinese. If a conversion fails, it is printed and the
            // strings keep whatever was converted before the failure.
            if (!Config.useProductionImId) {
                try {
                    JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
                    title = jChineseConvertor.s2t(title);
                    btnText = jChineseConvertor.s2t(btnText);
                    dataContents = jChineseConvertor.s2t(dataContents);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Ranking mode hides the picture, the name and the progress text, puts the merit total
            // in the tip, and shows the order rank on the button.
            if (serverBean.getOperTypeId() == 3000) { //映射每月功德排名
                holder.setVisible(R.id.practice_photo_iv, false);
                holder.setText(R.id.practice_month_title, title);
                holder.setVisible(R.id.practice_month_title, true);

                holder.setVisible(R.id.practice_name, false);
                holder.setVisible(R.id.practice_progress, false);
                holder.setText(R.id.practice_tip, "+ " + serverBean.getDataTotalMeritValue());
                holder.setVisible(R.id.practice_merit_icon, true);
                holder.setTextColor(R.id.practice_tip, ContextCompat.getColor(context, R.color.color_ffccad52));
                // Ranks above 5000 are capped in the label, so 5001 becomes "5000+", while 5000
                // itself is shown as "5000".
                String newTip = serverBean.getDataOrders() > 5000 ? "5000+" : serverBean.getDataOrders() + "";
                holder.setText(R.id.practice_goto_btn, String.format(context.getString(R.string.practice_month_rank), newTip));
                // The button gets a click handler only for logged-in users. The handler checks
                // login again when tapped, and if the user has since logged out it opens the
                // ranking page without the user's code.
                if (UserInfo.isLogin()){
                    TextView btnView = (TextView) holder.getView(R.id.practice_goto_btn);
                    try {
                        btnView.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.setOnClickListener(R.id.practice_goto_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = "https://m.example/h5/gdy/gdy.html?uc=";
                            if (UserInfo.isLogin()) {
                                // The user's code is URL-encoded with URLEncoder's platform
                                // default charset before it is appended as the query value.
                                url = "https://m.example/h5/gdy/gdy.html?uc=" + URLEncoder.encode(MainApplication.userInfo.getCode());
                            }
                            CommonWebActivity.launch(context, context.getString(R.string.month_rank), url, url, false, true);
                        }
                    });
                }

            } else {
                // Normal mode restores the views that ranking mode hides, since a recycled row may
                // last have shown a ranking entry.
                holder.setVisible(R.id.practice_photo_iv, true);
                ImageLoadingManage.loadNoPlaceholder(context, serverBean.getBgUrl(), (ImageView) holder.getView(R.id.practice_photo_iv));
                holder.setVisible(R.id.practice_month_title, false); //月度排名标题
                holder.setText(R.id.practice_tip, dataContents);

                // Two or more days without practice turn the tip red and hide the merit icon;
                // fewer days show a grey tip with the icon.
                if (serverBean.getDataLastNotDoDays() >= 2) {
                    holder.setTextColor(R.id.practice_tip, ContextCompat.getColor(context, R.color.red));
                    holder.setVisible(R.id.practice_merit_icon, false);
                } else {
                    holder.setTextColor(R.id.practice_tip, ContextCompat.getColor(context, R.color.color_99));
                    holder.setVisible(R.id.practice_merit_icon, true);
                }
                // Checks the unconverted contents: when they are empty, the merit icon is hidden
                // whatever the day count decided above.
                if (TextUtils.isEmpty(serverBean.getDataContents())) {
                    holder.setVisible(R.id.practice_merit_icon, false);
                }
                holder.setVisible(R.id.practice_name, true);
                holder.setText(R.id.practice_name, title);
                holder.setTextColor(R.id.practice_name, ContextCompat.getColor(context, R.color.black));


                holder.setVisible(R.id.practice_progress, true);
                holder.setText(R.id.practice_progress, String.format(context.getString(R.string.practice_progress_format), serverBean.getDataDayNums(), maxDays));
                holder.setVisible(R.id.practice_month_merit_icon, false);
                holder.setText(R.id.practice_goto_btn, btnText);

                // Clears any listener and clickability left from a ranking binding, so the button
                // does nothing in this mode.
                TextView btnView = (TextView) holder.getView(R.id.practice_goto_btn);
                try {
                    btnView.setOnClickListener(null);
                    btnView.setClickable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ProgressBar progress = (ProgressBar) holder.getView(R.id.practice_progressbar);
            // Scaled to thousandths of the month: 15 days of 30 gives (int)(0.5 * 1000) = 500, and
            // a day count above the month length gives more than 1000.
            progress.setProgress((int) (serverBean.getDataDayNums() / (double) maxDays * 1000));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Returns the same layout for every position. Subclasses can override this hook to pick a
     * layout per position or item.
     */
    protected int resolveLayoutId(int position, PracticeItemBean data) {
        return R.layout.item_practice_item_list;
    }

}

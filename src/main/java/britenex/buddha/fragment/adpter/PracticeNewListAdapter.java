/*
 * Fills a RecyclerView with the user's practice entries. Each row shows a picture or a default
 * image, a bold title, a contents line, a finished or unfinished badge, and a merit icon that
 * appears only when the user is logged in. updateBeans replaces the list and redraws. The
 * RecyclerView callbacks just forward to createHolder and bindHolder. Row taps go to the
 * OnItemClickListen passed in, with the row's position and bean.
 */
package britenex.buddha.fragment.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.TimeUtil;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PracticeNewListAdapter extends RecyclerView.Adapter {

    private Context context;
    OnItemClickListen listener;
    /**
     * Adapter-owned copy of the entries, refilled in place by updateBeans.
     */
    private List<MyPracticeBean> beans = new ArrayList<>();


    public PracticeNewListAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Clears, copies every item and redraws all rows. A null list throws from addAll after the old
     * rows are gone.
     */
    public void updateBeans(List<MyPracticeBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public MyHolderView createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_practice, parent, false);
        return new MyHolderView(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MyHolderView view, int position) {
        final int finalPosition = position;
        final MyPracticeBean practiceBean = beans.get(finalPosition);
        String content_text = practiceBean.getDataContents();
        // A null or empty background URL sets the default drawable, so a recycled row never keeps
        // another entry's picture.
        if (practiceBean.getBgUrl() != null && !practiceBean.getBgUrl().equals("")) {
                Picasso.with(context).load(practiceBean.getBgUrl()).into(view.pic) ;

        } else {
            view.pic.setImageResource(R.drawable.default_image);
        }
        view.title.setText(practiceBean.getTitle());
        // The position and bean are captured at bind time and passed unchanged to the listener.
        view.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(finalPosition, practiceBean);
            }
        });
        // Null contents show "+0"; an empty string is shown as it is.
        if (content_text != null) {
            view.time.setText(content_text);
        } else {
            view.time.setText("+0");

        }
        // Reset on every bind, so recycled rows always show the picture and a black bold title.
        view.pic.setVisibility(View.VISIBLE);
        view.title.setTextColor(ContextCompat.getColor(context, R.color.black));
        view.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        // The badge reads finished only when a last time exists and TimeUtil.isToday accepts it. A
        // null last time or any other day shows the unfinished text and background.
        if (practiceBean.getLastTime() != null) {
            if (TimeUtil.isToday(practiceBean.getLastTime())) {
                view.finishText.setText(context.getString(R.string.finish));
                view.finishText.setBackground(context.getResources().getDrawable(R.drawable.shape_finish));
            } else {
                view.finishText.setText(context.getString(R.string.no_finish));
                view.finishText.setBackground(context.getResources().getDrawable(R.drawable.shape_go_finish));
            }

        } else {
            view.finishText.setText(context.getString(R.string.no_finish));
            view.finishText.setBackground(context.getResources().getDrawable(R.drawable.shape_go_finish));
        }

        // Logged-in users get grey contents text and a visible merit icon. Otherwise only the icon
        // is hidden, and the text color is left as it was.
        if (UserInfo.isLogin()) {
            view.time.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            view.meritIcon.setVisibility(View.VISIBLE);
        } else {
            view.meritIcon.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolderView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyHolderView extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView time;
        TextView finishText;
        LinearLayout linear;
        ImageView meritIcon;


        public MyHolderView(View view) {
            super(view);
            pic =  view.findViewById(R.id.practice_photo_iv);
            title =  view.findViewById(R.id.practice_name);
            time =  view.findViewById(R.id.practice_time);
            finishText = view.findViewById(R.id.go_finish);
            linear =  view.findViewById(R.id.linear_layout);
            meritIcon = view.findViewById(R.id.practice_merit_icon);
        }
    }
}

/*
 * Each item is a JSON string holding a list of DonateDetailListBean records, shown as one row with
 * a year, a month-day label, a count and a nested horizontal GoodDeedsPicAdapter strip. Binding
 * parses the JSON with Gson, labels the row from the first record's creation time, and builds a
 * new strip adapter whose callbacks choose the action. Tapping a type-308 record previews its memo
 * image, and tapping any other record opens a certificate web page for that record. A long press
 * forwards the record id to the owner's ItemClickListener.
 */
package britenex.buddha.donate.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.TimeUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @类描述: 我的功德
 */
public class MyGoodFortuneAdapter extends RecyclerView.Adapter<MyGoodFortuneAdapter.MyViewHolder> {
    private List<String> items = new ArrayList<>();
    /**
     * This field is reassigned on every bind, so it only refers to the strip of the row bound most
     * recently.
     */
    private GoodDeedsPicAdapter picAdapter;
    /**
     * A shared scratch list reused for each preview; it is cleared before each use, so it holds
     * exactly one memo.
     */
    ArrayList<String> memos = new ArrayList<>();
    ItemClickListener itemClickListener;
    public Activity activity;

    public MyGoodFortuneAdapter(Activity activity, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<String> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_good_fortune, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // The TypeToken keeps the generic LinkedList<DonateDetailListBean> type for Gson,
            // which a class literal cannot carry.
            Type listType = new TypeToken<LinkedList<DonateDetailListBean>>() {
            }.getType();
            final LinkedList<DonateDetailListBean> list = new Gson().fromJson(items.get(position), listType);
            // An empty JSON list makes get(0) throw here; the catch below passes the exception to
            // ExCatch, and the row's views keep their previous contents.
            holder.year.setText(TimeUtil.toChineseYear(list.get(0).getCreateTime()));
            holder.monthDay.setText(TimeUtil.toRelativeDay(list.get(0).getCreateTime()));
            // For example, a list of 3 records fills the total_pic format with 3.
            holder.total.setText(String.format(activity.getString(R.string.total_pic), list.size()));
            picAdapter = new GoodDeedsPicAdapter(activity, new OnItemClickListen() {

                @Override
                public void onItemClick(int position, Object items) {
                    DonateDetailListBean bean = ((DonateDetailListBean) items);

                    if (bean.getConsumeTypeId() == 308) {
                        memos.clear();
                        memos.add(bean.getMemo());
                        Common.previewImages(activity, position, memos, true, false);
                    } else {
                        if (bean != null) {
                            // The certificate address is built by inserting the record id after
                            // "id=" and appending the record's consume type id at the end.
                            String url = "https://m.site.example/h5/xszs.html?id=&uc=&ct=" + bean.getConsumeTypeId();
                            url = url.replace("id=", "id=" + bean.getId());
                            PayCertificateWebActivity.launch(activity, activity.getString(R.string.certificate),
                                    url, "", false, true);
                        }
                    }
                }

                @Override
                public void onItemLongClick(int position, Object items) {
                    // GoodDeedsPicAdapter passes the record id as a boxed int; it is unboxed here
                    // and sent as the item to the outer listener.
                    int id = (int) items;
                    itemClickListener.onItemClick(position, id);
                }

                @Override
                public void onItemOtherClick(int position, Object items) {

                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(picAdapter);
            picAdapter.setItems(list);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView year;
        TextView monthDay;
        TextView total;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            year = (TextView) itemView.findViewById(R.id.year);
            monthDay = (TextView) itemView.findViewById(R.id.month_day);
            total = (TextView) itemView.findViewById(R.id.total);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }
}

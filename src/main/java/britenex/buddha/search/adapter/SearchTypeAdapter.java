/*
 * Shows search results grouped by type, each group an outer row whose JSON string holds a
 * "type_id" and an "array" of entries. Binding a group sets its type label and builds a new
 * SearchMoreAdapter for the row's nested RecyclerView. That nested list gets at most three
 * entries, each tagged with the group's "type_id". Clicking a nested row opens a screen chosen by
 * that tag. Clicking the "more" area passes the group's position and full JSON string to the outer
 * listener.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.temple.ActiveDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTypeAdapter extends RecyclerView.Adapter {
    List<String> items = new ArrayList<>();
    Context context;
    /**
     * Overwritten on every bind, so it holds only the adapter of the group bound most recently.
     * Each holder's nested RecyclerView keeps its own adapter.
     */
    private SearchMoreAdapter moreAdapter;
    ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindItem(myViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createMyViewHolder(parent, viewType);
        return holder;
    }

    public SearchTypeAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<String> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_type, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, int p) {
        try {
            JSONObject object = new JSONObject(items.get(p));
            switch (object.getString("type_id")) {
                case "2":
                    holder.typeName.setText("共修");
                    break;
                case "3":
                    holder.typeName.setText("资讯");
                    break;
                case "7":
                    holder.typeName.setText("寺院");
                    break;
                case "10":
                    holder.typeName.setText("佛音");
                    break;
                case "11":
                    holder.typeName.setText("经书");
                    break;
                case "23":
                    holder.typeName.setText("动态");
                    break;
                case "31":
                    holder.typeName.setText("寺院代订");
                    break;
            }
            // The inner click handler receives the entry's JSON string, including the copied
            // "type_id", and chooses the screen to open from it.
            moreAdapter = new SearchMoreAdapter(context, new ItemClickListener() {
                @Override
                public void onItemClick(int p, Object item) {
                    String str = (String) item;
                    Gson gson = new Gson();
                    try {
                        JSONObject object1 = new JSONObject(str);
                        switch (object1.getString("type_id")) {
                            case "2":
                                // An Id above zero opens that one item. Zero or a negative Id
                                // opens the list screen instead.
                                if (object1.getInt("Id") > 0) {
                                    context.startActivity(new Intent(context, GxActivity.class).putExtra("gongxiu_id", object1.getInt("Id")));
                                } else {
                                    context.startActivity(new Intent(context, GxListActivity.class));
                                }
                                break;
                            case "3":
                                // Any failure while building or starting this screen goes to
                                // ExCatch and is not passed on to the JSON catch below.
                                try {
                                    Intent intent = new Intent(context, NewsDetail.class);
                                    intent.putExtra("sanskritSoundTypeId1", object1.getInt("Id"));
                                    intent.putExtra("sanskritSoundTypeId2", object1.getInt("NewsTypeId"));
                                    intent.putExtra("name", object1.getString("Title"));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    ExCatch.catchException(e);
                                }
                                break;
                            case "7":
                                // Gson maps the whole entry JSON onto the bean, which then travels
                                // to the next screen as an Intent extra.
                                TempleBean templeBean = gson.fromJson(str, TempleBean.class);
                                context.startActivity(new Intent(context, TemplePageActivity.class).putExtra("temple_page_bean", templeBean));
                                break;
                            case "10":
                                DtoSanskritSound dtoSanskritSound = gson.fromJson(str, DtoSanskritSound.class);
                                context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound", dtoSanskritSound));
                                break;
                            case "11":
                                BookBean bookBean = gson.fromJson(str, BookBean.class);
                                BookManage bookManage = new BookManage(context);
                                // Books open through BookManage instead of an Intent started here.
                                bookManage.openBook(bookBean);
                                break;
                            case "23":
                                DynamicListModel dynamicListModel = gson.fromJson(str, DynamicListModel.class);
                                context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("dynamic_data", dynamicListModel));

                                break;
                            case "31":
                                context.startActivity(new Intent(context, ActiveDetail.class).putExtra("Id", object1.getInt("Id")));
                                break;
                        }
                    } catch (JSONException e) {
                        // A JSON error in a click is only printed, and nothing opens.
                        e.printStackTrace();
                    }
                }
            });
            // A new layout manager and adapter are attached on every bind, which replaces whatever
            // a recycled holder showed before.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(moreAdapter);
            // "array" is read as text and parsed as a JSON array, so it must hold valid array
            // JSON.
            JSONArray jsonArray = new JSONArray(object.getString("array"));
            List<String> moreItem = new ArrayList<>();
            // More than three entries keeps only the first three and shows the "more" area. For
            // example, 5 entries show 3 rows plus "more", while exactly 3 show all three with
            // "more" hidden.
            if (jsonArray.length() > 3) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    JSONObject object1 = new JSONObject(jsonArray.getString(i));
                    // Copying "type_id" into each entry lets SearchMoreAdapter pick the per-type
                    // layout and lets the click handler pick a destination.
                    object1.put("type_id", object.getString("type_id"));
                    moreItem.add(object1.toString());
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = new JSONObject(jsonArray.getString(i));
                    object1.put("type_id", object.getString("type_id"));
                    moreItem.add(object1.toString());
                }
            }
            moreAdapter.setItems(moreItem);
            // The outer listener receives the whole group string, with every entry and not just
            // the three shown.
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(p, items.get(p));
                }
            });
            // The divider is set on both branches because holders are recycled. Without the else,
            // a holder last used for the final group would keep its divider hidden.
            if (p == (items.size() - 1)) {
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A failed read skips the remaining steps, so those parts of the holder keep what an
            // earlier bind set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        LinearLayout moreLayout;
        RecyclerView recyclerView;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            typeName = view.findViewById(R.id.type_name);
            moreLayout = view.findViewById(R.id.more);
            recyclerView = view.findViewById(R.id.recycler_view);
            divider = view.findViewById(R.id.view);
        }
    }
}

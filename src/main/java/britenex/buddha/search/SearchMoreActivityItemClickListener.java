/*
 * Opens the matching screen for a tapped search result. Each item arrives as a JSON string
 * carrying a type_id, and that value picks which activity to start, or for "11" opens a book
 * through BookManage. Some types are decoded whole into entity classes with Gson and passed as
 * intent extras. Others pass only the numeric Id or a few fields.
 */
package britenex.buddha.search;

import android.content.Intent;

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

import org.json.JSONException;
import org.json.JSONObject;

class SearchMoreActivityItemClickListener implements ItemClickListener {
    final SearchMoreActivity activity;

    SearchMoreActivityItemClickListener(SearchMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object object) {
        // Expects the adapter to pass the item's JSON string; any other object fails this cast
        // with a ClassCastException, which is not caught here.
        String jsonData = (String)object;
        Gson gson = new Gson();

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
             TempleBean templeBean;
            switch(jsonObject.getString("type_id")) {
                case "2":
                    // A positive Id opens that single entry; zero or a negative value opens the
                    // list screen instead, so Id 0 starts GxListActivity.
                    if(jsonObject.getInt("Id") > 0) {
                        this.activity.startActivity((new Intent(this.activity, GxActivity.class)).putExtra("gongxiu_id", jsonObject.getInt("Id")));
                    } else {
                        this.activity.startActivity(new Intent(this.activity, GxListActivity.class));
                    }
                    break;
                case "3":
                    // This branch catches every exception itself and hands it to ExCatch. A
                    // missing Id, NewsTypeId or Title here therefore never reaches the outer
                    // JSONException handler.
                    try {
                        Intent intent = new Intent(this.activity, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", jsonObject.getInt("Id"));
                        intent.putExtra("sanskritSoundTypeId2", jsonObject.getInt("NewsTypeId"));
                        intent.putExtra("name", jsonObject.getString("Title"));
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    break;
                case "7":
                    // Gson maps the whole item onto the entity; keys with no matching field, such
                    // as the added type_id, are ignored.
                    templeBean = gson.fromJson(jsonData, TempleBean.class);
                    this.activity.startActivity((new Intent(this.activity, TemplePageActivity.class)).putExtra("temple_page_bean", templeBean));
                    break;
                case "10":
                    DtoSanskritSound sound = gson.fromJson(jsonData, DtoSanskritSound.class);
                    this.activity.startActivity((new Intent(this.activity, MusicPlayerActivity.class)).putExtra("sanskrit_sound", sound));
                    break;
                case "11":
                    BookBean bookBean = gson.fromJson(jsonData, BookBean.class);
                    (new BookManage(this.activity)).openBook(bookBean);
                    break;
                case "23":
                    DynamicListModel dynamicListModel = gson.fromJson(jsonData, DynamicListModel.class);
                    this.activity.startActivity((new Intent(this.activity, DynamicDetailActivity.class)).putExtra("dynamic_data", dynamicListModel));
                    break;
                case "31":
                    // This is the last case, so it needs no break; a type_id that matches no case
                    // makes the tap do nothing.
                    this.activity.startActivity((new Intent(this.activity, ActiveDetail.class)).putExtra("Id", jsonObject.getInt("Id")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

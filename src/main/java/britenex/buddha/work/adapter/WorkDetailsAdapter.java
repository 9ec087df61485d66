/*
 * Binds WorkDetails rows, showing each item's name and a status label, and makes that label a
 * shortcut to the screen for the item's type. Before navigating, the click stores the unfinished
 * item's id in MainApplication.launchCount, or 0 when the item is finished. The typeId then picks
 * an activity. Books (100) are decoded from the item's rObj JSON with Gson and opened through
 * BookManage. Sounds (101) are decoded with org.json in parseSound, reusing a stored
 * DtoSanskritSound found by URL through soundDao, and are played in MusicPlayerActivity.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class WorkDetailsAdapter extends SuperBaseAdapter {
    Context context;
    private static final String TAG = "WorkDetailsAdapter";
    /**
     * Used by parseSound to find an already stored sound by URL before a new one is built.
     */
    private final DtoSanskritSoundDao soundDao;

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutIdFor(position, (WorkDetails) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindDetails(holder, (WorkDetails) item, position);
    }

    public WorkDetailsAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
        soundDao = new DtoSanskritSoundDao(context);//创建管理类实例
    }


    protected void bindDetails(BaseViewHolder holder, final WorkDetails workDetails, int position) {
        try {
            LogUtil.getInstance().logDebug(TAG, "WorkDetailsAdapter: " + workDetails);
            // Same naming rule as the work list: types 100 and 101 get a parenthesised jin or yin
            // prefix.
            if (workDetails.getTypeId() == 100) {
                holder.setText(R.id.adapter_workdetails_text1, "(" + context.getString(R.string.jin) + ")" + workDetails.getItemName());
            } else if (workDetails.getTypeId() == 101) {
                holder.setText(R.id.adapter_workdetails_text1, "(" + context.getString(R.string.yin) + ")" + workDetails.getItemName());
            } else {
                holder.setText(R.id.adapter_workdetails_text1, workDetails.getItemName());
            }

            // Only isFinish equal to 1 counts as complete; any other value shows the go_to label
            // in the accent colour. The click handler below is attached in both cases.
            if(workDetails.getIsFinish()==1){
                holder.setText(R.id.adapter_workdetails_text2, context.getString(R.string.message_complete));
                holder.setTextColor(R.id.adapter_workdetails_text2, context.getResources().getColor(R.color.black));
            }else{
                holder.setText(R.id.adapter_workdetails_text2, context.getString(R.string.go_to));
                holder.setTextColor(R.id.adapter_workdetails_text2, context.getResources().getColor(R.color.color_ffccad52));
            }

            holder.setOnClickListener(R.id.adapter_workdetails_text2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //未完成时把作业项id存入全局变量
                    if (workDetails.getIsFinish() == 1) {
                        // A finished item resets the global to 0, so only an unfinished item's id
                        // is passed on to the screen being opened.
                        MainApplication.launchCount = 0;
                    } else {
                        MainApplication.launchCount = workDetails.getItemId();
                    }
                    // The typeId picks the destination; ids without a case open nothing, although
                    // launchCount has already been set.
                    switch (workDetails.getTypeId()) {
                        case 1:
                            // Type 1 opens FoTangActivity or TempleActivity depending on the
                            // package check, both with fotang_type 2; type 2 always opens
                            // FoTangActivity with fotang_type 1.
                            if (PackageJudgeUtil.isSqyPackage(context)) {
                                context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 2));
                            } else {
                                context.startActivity(new Intent(context, TempleActivity.class).putExtra("fotang_type", 2));
                            }
                            break;
                        case 2:
                            context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, ZenCenterActivity.class));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, ReleasePoolActivity.class));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, NewsHomeActivity.class));
                            break;
                        case 6:
                            context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                            break;
                        case 7:
                        case 10:
                            context.startActivity(new Intent(context, DynamicHomeActivity.class));
                            break;
                        case 100:
                            // Gson parse errors here are thrown inside the click handler, outside
                            // the bind-time try.
                            BookBean bookBean = parseBook(workDetails.getRObj());
                            new BookManage(context).openBook(bookBean);
                            break;
                        case 101:
                            DtoSanskritSound dtoSanskritSound = parseSound(workDetails.getRObj());
                            // parseSound returns null on any failure, and then the click opens
                            // nothing.
                            if(dtoSanskritSound != null){
                                context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                        .putExtra("sanskrit_sound", dtoSanskritSound)
                                        .putExtra("music_play_from_dynamic", true));
                            }
                            break;
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }


    protected int layoutIdFor(int position, WorkDetails model) {
        return R.layout.adapter_workdetails;
    }

    /**
     * Decode JSON into a BookBean
     *
     * @param json
     * @return book
     */
    final BookBean parseBook(String json) {
        // The TypeToken names a plain class, so Gson decodes directly into a BookBean.
        Type listType = new TypeToken<BookBean>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }

    final DtoSanskritSound parseSound(String json){
        JSONObject jsonObj;
        DtoSanskritSound dtoSanskritSound = null;
        try {
            jsonObj = new JSONObject(json);
            String url = Utils.fixMediaUrl(jsonObj.getString("Url"));
            // A stored record is returned as it is, and the other JSON fields are not read.
            dtoSanskritSound = soundDao.queryByUrl(url);//查询梵音是否存在
            // A new object gets the fixed URL it was looked up by. A missing key among Url, Title,
            // Id, Size, Singer or SongWordsUrl, or a non-int Id or Size, throws JSONException,
            // which ends in a null return.
            if(null == dtoSanskritSound){
                dtoSanskritSound = new DtoSanskritSound();
                dtoSanskritSound.setUrl(url);
                dtoSanskritSound.setTitle(jsonObj.getString("Title"));
                dtoSanskritSound.setId(jsonObj.getInt("Id"));
                dtoSanskritSound.setSize(jsonObj.getInt("Size"));
                dtoSanskritSound.setSinger(jsonObj.getString("Singer"));
                dtoSanskritSound.setSongWordsUrl(jsonObj.getString("SongWordsUrl"));
            }
        }catch (Exception ex){
            // Any failure, whether from JSON parsing or from the DAO, is passed to ExCatch and
            // produces a null result.
            ExCatch.handle(ex);
            dtoSanskritSound = null;
        }
        return dtoSanskritSound;
    }
}

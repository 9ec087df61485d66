/*
 * Shows the hall's music choices and saves the user's pick for this hall. The list pairs the
 * hall_music_name string array with MemorialHallConstants.HALL_MUSICS by position. onCreate first
 * reads the hall id from the intent, then loadMusicList builds the rows and looks up any saved
 * HallSettingBean for that hall id and the current user's code. The saved index marks the current
 * row. Tapping a row posts an EventBus message with the position, then writes the sound and index
 * back through HallSettingDao, creating the setting on the first pick. Any exception during setup
 * is passed to ExCatch.handle.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.MusicSettingBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.memorial_hall.adapter.MusicSettingAdapter;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MusicSettingActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private MusicSettingAdapter adapter;
    private List<MusicSettingBean> musicList;


    private MediaPlayer mediaPlayer;

    private int selectedIndex = 0;

    HallSettingBean hallSetting;
    HallSettingDao hallSettingDao;
    /**
     * Defaults to 0 when the intent carries no "hall_id" extra; together with the user code it
     * keys the saved setting.
     */
    int hallId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);
        ButterKnife.bind(this);
        // initData must run before loadMusicList, because the setting lookup uses the hallId it
        // fills in.
        initData();
        loadMusicList();
    }

     /**
      * Indexed by list position, in step with the hall_music_name string array, so position N
      * plays HALL_MUSICS[N].
      */
     private int[] musicSounds= MemorialHallConstants.HALL_MUSICS;

    public void initData()
    {
        title.setText(getString(R.string.music_setting));
        Intent intent=getIntent();
        if (intent!=null)
        {
          hallId=  intent.getIntExtra("hall_id",0);
        }


    }

    public void loadMusicList() {
        try
        {
            musicList = new ArrayList<>();
            hallSetting=new HallSettingBean();
            hallSettingDao=new HallSettingDao(this);
            // Replaces the empty bean created above; a null result is handled later by
            // preselecting row 0 and creating a setting on the first click.
            hallSetting=hallSettingDao.findByHallIdAndCode(hallId, MainApplication.userInfo.getCode());
            String[] musicStrings = getResources().getStringArray(R.array.hall_music_name);
            int[] sounds= MemorialHallConstants.HALL_MUSICS;

            // The names array sets the length. HALL_MUSICS must have at least as many entries, or
            // the indexing throws and the catch below skips the rest of the setup.
            for (int i = 0; i < musicStrings.length; i++) {
                MusicSettingBean musicSettingBean = new MusicSettingBean();
                musicSettingBean.setMusic_name(musicStrings[i]);
                musicSettingBean.setSound(sounds[i]);
                musicList.add(musicSettingBean);
            }

            // The listener closes over hallSetting and hallSettingDao, so it must be built after
            // both are assigned above.
            adapter=new MusicSettingAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    // Posted before the save, so listeners get the clicked position whichever save
                    // branch runs.
                    EventBus.getDefault().post(new EventBusMessage(363, position));
                    if (hallSetting!=null)
                    {
                        // musicSounds is indexed like musicList, so position 2 stores
                        // HALL_MUSICS[2] and index 2.
                        hallSetting.setMusic(musicSounds[position]);
                        hallSetting.setIndex(position);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    }
                    else {
                        // The new bean is kept in the field, so every later click in this screen
                        // takes the update branch above instead of building another bean.
                        hallSetting=new HallSettingBean();
                        hallSetting.setHallId(hallId);
                        hallSetting.setCode(MainApplication.userInfo.getCode());
                        hallSetting.setMusic(musicSounds[position]);
                        hallSetting.setIndex(position);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    }

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // Preselects the saved row: a stored index of 3 highlights the fourth entry, and no
            // saved setting highlights the first.
            if (hallSetting!=null)
            {
                adapter.setMusicSettings(musicList, hallSetting.getIndex());

            }
            else {
                adapter.setMusicSettings(musicList, 0);

            }

        }catch (Exception e)
        {
            // If this fires before setAdapter, the list stays empty; if it fires after, the
            // adapter is attached but never filled.
            ExCatch.handle(e);
        }

    }


    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.return_image:
            {
                // Nothing needs saving on exit, because each click is already written through the
                // DAO.
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

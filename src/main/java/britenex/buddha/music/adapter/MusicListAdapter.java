package britenex.buddha.music.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.presenter.MusicSheetPresenter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Rows of sounds: number, title and singer. A row's "More" puts the sound into one of the user's
 * sheets (the list given at construction, kept up to date by its presenter) or, on the user's own
 * sheet, takes it out of that sheet. The screen is told the result when it is an IMusicSheetAddV.
 */
public class MusicListAdapter extends SuperBaseAdapter<DtoSanskritSound> {

    private final Context mContext;
    private final List<SoundSheetModel> mSheets;
    private boolean mySheet;
    private int sheetId = -1;
    private MusicSheetPresenter sheetPresenter;
    private AlertDialog sheetChooser;

    public MusicListAdapter(Context context, List<DtoSanskritSound> sounds, List<SoundSheetModel> sheets) {
        super(context, sounds);
        mContext = context;
        mSheets = sheets;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound item) {
        return R.layout.item_music_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoSanskritSound item, int position) {
        try {
            holder.setText(R.id.item_music_index, String.valueOf(position + 1));
            holder.setText(R.id.item_music_title, item.getTitle());
            holder.setText(R.id.item_music_singer, TextUtils.isEmpty(item.getSinger()) ? "" : item.getSinger());
            holder.setOnClickListener(R.id.item_music_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActions(item);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * True when the list shows a sheet of the signed-in user, whose sounds may be taken out.
     */
    public boolean isMySheet() {
        return mySheet;
    }

    public void setMySheet(boolean mySheet) {
        this.mySheet = mySheet;
    }

    /**
     * The sheet this list shows, -1 for none.
     */
    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * The user's sheets were loaded anew: a sheet chooser still open shows the old ones, so it is
     * closed.
     */
    public void notifySheetsChanged() {
        if (sheetChooser != null && sheetChooser.isShowing()) {
            sheetChooser.dismiss();
        }
        sheetChooser = null;
    }

    private MusicSheetPresenter presenter() {
        if (sheetPresenter == null) {
            sheetPresenter = new MusicSheetPresenter(mContext,
                    mContext instanceof IMusicSheetAddV ? (IMusicSheetAddV) mContext : null);
        }
        return sheetPresenter;
    }

    private void showActions(final DtoSanskritSound sound) {
        if (!UserInfo.isLogin()) {
            Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean canRemove = mySheet && sheetId > 0;
        String[] actions = canRemove
                ? new String[]{mContext.getString(R.string.music_add_to_sheet), mContext.getString(R.string.music_remove_from_sheet)}
                : new String[]{mContext.getString(R.string.music_add_to_sheet)};
        new AlertDialog.Builder(mContext).setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    chooseSheet(sound);
                } else {
                    presenter().removeFromSheet(sheetId, Collections.singletonList(sound.getId()));
                }
            }
        }).show();
    }

    /**
     * Lists the user's sheets and "New sheet"; a sheet puts the sound into it.
     */
    private void chooseSheet(final DtoSanskritSound sound) {
        final int count = mSheets == null ? 0 : mSheets.size();
        String[] names = new String[count + 1];
        for (int i = 0; i < count; i++) {
            names[i] = mSheets.get(i).getTitle();
        }
        names[count] = mContext.getString(R.string.music_new_sheet);
        sheetChooser = new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.music_choose_sheet))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < count) {
                            presenter().addToSheet(mSheets.get(which).getId(), Collections.singletonList(sound.getId()));
                        } else {
                            mContext.startActivity(new Intent(mContext, CreateSheetActivity.class));
                        }
                    }
                }).show();
    }
}

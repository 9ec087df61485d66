/*
 * Reads the sounds and sheet details from the extras and shows the sounds as a checkable list. The
 * title button opens an action dialog. checked holds list positions, not ids, and checkedIds maps
 * them to sound ids only when a request is sent. MusicSheetMinePresenter supplies the user's
 * sheets for the add-to-sheet picker and reloads them on every onResume. MusicSheetPresenter
 * performs the add or the remove, and onActionResult closes the screen when the change succeeds.
 */
package britenex.buddha.music.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch handling of a list of sounds ("music_list"): the user ticks sounds and puts them into one
 * of their sheets, or, on their own sheet ("music_sheet_id", "music_is_my_sheet"), takes them out
 * of it. The screen closes once the change is made.
 */
public class MultipleActivity extends BaseActivity implements IMusicMySheetV, IMusicSheetAddV {

    private final List<DtoSanskritSound> sounds = new ArrayList<>();
    /**
     * Positions into sounds of the ticked rows, in tick order. They are Integer objects so
     * remove(Object) can drop a value rather than an index.
     */
    private final List<Integer> checked = new ArrayList<>();
    /**
     * -1 when no sheet id was passed; removal is only offered for ids above 0.
     */
    private int sheetId = -1;
    private boolean mySheet;
    private MusicSheetMinePresenter sheetMinePresenter;
    private MusicSheetPresenter sheetPresenter;
    private RecyclerView.Adapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<DtoSanskritSound> list = (List<DtoSanskritSound>) bundle.getSerializable("music_list");
            if (list != null) {
                sounds.addAll(list);
            }
            sheetId = bundle.getInt("music_sheet_id", -1);
            mySheet = bundle.getBoolean("music_is_my_sheet", false);
        }
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.music_multiple_title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView action = (TextView) findViewById(R.id.plain_title_action);
        action.setText(R.string.music_multiple_action);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActions();
            }
        });
        findViewById(R.id.plain_empty).setVisibility(sounds.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SoundAdapter();
        list.setAdapter(adapter);

        sheetPresenter = new MusicSheetPresenter(this, this);
        sheetMinePresenter = new MusicSheetMinePresenter(this, this);
    }

    /**
     * Turns ticked positions into sound ids at request time; for example, checked [2, 0] gives the
     * ids of sounds 2 and 0, in that order.
     */
    private List<Integer> checkedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Integer index : checked) {
            ids.add(sounds.get(index).getId());
        }
        return ids;
    }

    private void showActions() {
        if (!UserInfo.isLogin()) {
            showToast(getString(R.string.no_login));
            return;
        }
        // Removal appears only on the user's own sheet with a real id, so the dialog has two or
        // three entries and which == 2 can only occur when removal is allowed.
        final boolean canRemove = mySheet && sheetId > 0;
        String[] actions = canRemove
                ? new String[]{getString(R.string.music_select_all), getString(R.string.music_add_to_sheet), getString(R.string.music_remove_from_sheet)}
                : new String[]{getString(R.string.music_select_all), getString(R.string.music_add_to_sheet)};
        new AlertDialog.Builder(this).setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Select all rebuilds the list from scratch, so earlier ticks are not added
                    // twice.
                    checked.clear();
                    for (int i = 0; i < sounds.size(); i++) {
                        checked.add(i);
                    }
                    adapter.notifyDataSetChanged();
                } else if (checked.isEmpty()) {
                    showToast(getString(R.string.music_multiple_none));
                } else if (which == 1) {
                    chooseSheet();
                } else {
                    showLoading();
                    sheetPresenter.removeFromSheet(sheetId, checkedIds());
                }
            }
        }).show();
    }

    private void chooseSheet() {
        // Uses the sheets the mine presenter last loaded. The list may be empty, which leaves only
        // the new-sheet entry.
        final List<SoundSheetModel> sheets = sheetMinePresenter.getSheets();
        final int count = sheets.size();
        // One extra slot at the end is for making a new sheet. With 3 sheets, which 0–2 adds to
        // that sheet and which 3 opens CreateSheetActivity.
        String[] names = new String[count + 1];
        for (int i = 0; i < count; i++) {
            names[i] = sheets.get(i).getTitle();
        }
        names[count] = getString(R.string.music_new_sheet);
        new AlertDialog.Builder(this).setTitle(R.string.music_choose_sheet).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < count) {
                    showLoading();
                    sheetPresenter.addToSheet(sheets.get(which).getId(), checkedIds());
                } else {
                    // The ticks stay in place. When the user returns, onResume reloads the sheets,
                    // so a newly made sheet shows up the next time the picker opens.
                    startActivity(new Intent(MultipleActivity.this, CreateSheetActivity.class));
                }
            }
        }).show();
    }

    /**
     * Left empty because chooseSheet reads the loaded sheets from the presenter directly.
     */
    @Override
    public void onSheetsLoaded(List<SoundSheetModel> models, boolean noMore) {
    }

    @Override
    public void onAddSheetResult(boolean success, String error) {
        // Only hides the loading view; the screen stays open.
        dismissLoading();
    }

    @Override
    public void onActionResult(boolean success, int action, String message) {
        dismissLoading();
        if (success) {
            finish();
        }
    }

    /**
     * Loads the user's sheets, again after a new sheet was made.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sheetMinePresenter != null) {
            sheetMinePresenter.loadSheets(21);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sheetPresenter != null) {
            sheetPresenter.cancel();
            sheetPresenter = null;
        }
        if (sheetMinePresenter != null) {
            sheetMinePresenter.cancel();
            sheetMinePresenter = null;
        }
    }

    class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView sub;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_plain_title);
                sub = (TextView) itemView.findViewById(R.id.item_plain_sub);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plain_text, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            DtoSanskritSound sound = sounds.get(position);
            // Captured at bind time. Each toggle calls notifyItemChanged, which rebinds the row
            // and installs a listener that holds the new state.
            final boolean isChecked = checked.contains(position);
            holder.title.setText((isChecked ? "\u2611 " : "\u2610 ") + sound.getTitle());
            holder.sub.setText(sound.getSinger());
            holder.itemView.setBackgroundColor(isChecked ? Color.parseColor("#F3E5C8") : Color.WHITE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isChecked) {
                        // Integer.valueOf selects remove(Object), so the position value is removed
                        // rather than the element at that index.
                        checked.remove(Integer.valueOf(position));
                    } else {
                        checked.add(position);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sounds.size();
        }
    }
}

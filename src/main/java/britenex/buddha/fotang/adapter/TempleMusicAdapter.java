/*
 * Shows a list of songs as button rows in a RecyclerView, followed by one extra row that acts as
 * an add-music entry. getItemCount adds that extra row only when the list is non-empty, and
 * onBindViewHolder treats position == songs.size() as that row. The song whose music id equals
 * selectedIds[0] gets the alternate background and text color; setSelectedIds swaps in a new array
 * and redraws every row. Taps go to onItemListener: a tapped song comes with isAddMusic false, and
 * the extra row sends null with true.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import britenex.buddha.R;
import britenex.buddha.entity.Song;
import britenex.buddha.exception.ExCatch;

import java.util.List;

public class TempleMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Song> songs;
    private Context context;
    /**
     * Both slots start at -1. Binding compares only slot 0 against each song's music id.
     */
    private int[] selectedIds = new int[2];

    public TempleMusicAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        selectedIds[0] = -1;
        selectedIds[1] = -1;
    }
    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with no parent, so layout_* attributes on the item layout's root
        // are not applied from a parent.
        View view = View.inflate(context, R.layout.item_temple_music, null);

        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHold viewHold = (ViewHold) holder;

            // the extra last position shows the "add music" entry
            if(position == songs.size()){
                viewHold.titleButton.setVisibility(View.GONE);
                viewHold.addMusicView.setVisibility(View.VISIBLE);
                viewHold.addMusicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until setOnItemListener is called, taps on either kind of row do
                        // nothing.
                        if(onItemListener != null){
                            onItemListener.onSongSelected(null,true);
                        }

                    }
                });
            }else{
                Song song = songs.get(position);
                viewHold.titleButton.setVisibility(View.VISIBLE);
                viewHold.addMusicView.setVisibility(View.GONE);
                viewHold.titleButton.setText(song.getName());
                // Holders are recycled, so the normal background and color are set again on every
                // bind. Without this, a row that was once highlighted would keep the highlighted
                // look after it is rebound to another song.
                viewHold.titleButton.setBackgroundResource(R.drawable.temple_music_bg1);
                viewHold.titleButton.setTextColor(context.getResources().getColorStateList(R.color.color_white_7e));
                // Only the normal color and background set just above versus the two set here mark
                // the highlight. The selected flag ends up false in both branches.
                if(selectedIds[0] == song.getMusic_id()){
                    viewHold.titleButton.setTextColor(context.getResources().getColor(R.color.color_33));
                    viewHold.titleButton.setBackgroundResource(R.drawable.temple_music_bg2);
                    viewHold.titleButton.setSelected(false);
                }else{
                    viewHold.titleButton.setSelected(false);
                }
                viewHold.titleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemListener != null){
                            onItemListener.onSongSelected(song,false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Errors while binding, such as a failed cast of the holder, are handed to
            // ExCatch.handle rather than thrown into the RecyclerView.
            ExCatch.handle(e);
        }


    }


    /**
     * The caller's array is kept by reference, not copied. Later writes to it show up on the next
     * bind. Only index 0 matters for the highlight.
     */
    public void setSelectedIds(int[] selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 songs this returns 4: positions 0 to 2 are songs and position 3 is the add-music
        // row. A null or empty list gives 0, so the add-music row is not shown either.
        return (songs == null || songs.size() == 0)?0:(songs.size()+1);
    }

    class ViewHold extends RecyclerView.ViewHolder{
        Button titleButton;
        View addMusicView;
        public ViewHold(View itemView) {
            super(itemView);
            titleButton = itemView.findViewById(R.id.tv_title_name);
            addMusicView = itemView.findViewById(R.id.item_fotang_add_music);
        }
    }
    public OnItemListener onItemListener;
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
    public interface OnItemListener{
        void onSongSelected(Song song,boolean isAddMusic);
    }
}

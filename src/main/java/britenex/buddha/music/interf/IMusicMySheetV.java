package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

/**
 * A screen that shows the user's own sound sheets (MusicSheetMinePresenter).
 */
public interface IMusicMySheetV {
    /**
     * @param models the presenter's sheet list, filled in place
     * @param noMore true when every sheet is loaded
     */
    void onSheetsLoaded(List<SoundSheetModel> models, boolean noMore);
}

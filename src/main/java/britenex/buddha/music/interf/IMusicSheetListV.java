package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * A screen that lists the sounds of one sheet (SheetMusicListPresenter).
 */
public interface IMusicSheetListV {
    void onRequestStart();

    void onRequestEnd();

    /**
     * @param list       the presenter's whole list, all pages loaded so far
     * @param totalCount the number of sounds in the sheet
     * @param noMore     true when the last page has been loaded
     */
    void onSoundsLoaded(List<DtoSanskritSound> list, int totalCount, boolean noMore);

    void onSoundsLoadFailed();

    void onSoundsEmpty();
}

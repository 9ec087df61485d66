package britenex.buddha.music.interf;

/**
 * A screen from which sounds are put into a sheet or a new sheet is made (MusicSheetPresenter).
 */
public interface IMusicSheetAddV {
    /**
     * A new sheet was made, or making it failed with the error text.
     */
    void onAddSheetResult(boolean success, String error);

    /**
     * An action on a sheet (add sounds, remove sounds, rename) finished.
     *
     * @param action  the MusicSheetPresenter.ACTION_* code
     * @param message the server's error text on failure
     */
    void onActionResult(boolean success, int action, String message);
}

/*
 * Click handler for LoopPhotos items that only writes the clicked item's type to the debug log
 * under the "ReadActivity" tag; path, position and count are ignored.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.book.view.LoopPhotos;
import britenex.buddha.utils.LogUtil;

class LoopPhotoClickListener implements LoopPhotos.OnClickLitener {
    final ReadOldActivity activity;

    LoopPhotoClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String path, String type, int position, int count) {
        LogUtil.getInstance().logDebug("ReadActivity", "initPopupWindowTranslateEvent: " + type);
    }
}

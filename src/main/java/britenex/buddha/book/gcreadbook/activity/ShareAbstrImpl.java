/*
 * ShareManageAbstr with no overrides that UnlockDialogListener hands to the share dialog.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.abstr.ShareManageAbstr;

class ShareAbstrImpl extends ShareManageAbstr {
    final UnlockDialogListener outer;

    ShareAbstrImpl(UnlockDialogListener outer) {
        this.outer = outer;
    }
}

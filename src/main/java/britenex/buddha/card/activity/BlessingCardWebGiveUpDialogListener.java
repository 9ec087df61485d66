/*
 * Handles the two buttons of a dialog on the blessing card web page: the first only closes the
 * dialog, the second closes it and finishes the activity.
 */
package britenex.buddha.card.activity;

import android.app.Dialog;

import britenex.buddha.interf.OnItemDialog;

class BlessingCardWebGiveUpDialogListener implements OnItemDialog {
  final BlessingCardWeb activity;

  BlessingCardWebGiveUpDialogListener( BlessingCardWeb activity) {
    this.activity = activity;
  }

  @Override
  public void onClick1( Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onClick2( Dialog dialog) {
    dialog.dismiss();
    activity.finish();
  }
}

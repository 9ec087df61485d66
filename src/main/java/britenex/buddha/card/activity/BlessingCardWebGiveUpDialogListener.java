package britenex.buddha.card.activity;

import android.app.Dialog;

import britenex.buddha.interf.OnItemDialog;

class BlessingCardWeb$3 implements OnItemDialog {
  final BlessingCardWeb activity;

  BlessingCardWeb$3( BlessingCardWeb activity) {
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

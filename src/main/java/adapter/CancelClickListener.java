package adapter;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes a delete dialog without touching the game list or the results.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final View.OnClickListener deleteListener;

    CancelClickListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

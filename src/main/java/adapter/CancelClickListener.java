package adapter;

import android.content.DialogInterface;

/**
 * Closes the dialog without touching the game list.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    CancelClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

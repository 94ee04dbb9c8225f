/*
 * Positive-button handler of a game delete dialog: it deletes the game at its
 * DeleteClickListener's row position through that listener's adapter, then dismisses the dialog.
 */
package adapter;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    ConfirmClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteListener.adapter.deleteGame(deleteListener.position);
        dialog.dismiss();
    }
}

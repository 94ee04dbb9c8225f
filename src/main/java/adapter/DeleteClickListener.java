/*
 * Delete-button handler for one GameLoadAdapter row, keeping the adapter and the row position
 * fixed at the time the row was bound. A click opens a confirmation dialog: OK runs
 * ConfirmClickListener to delete that game, and cancel only dismisses the dialog.
 */
package adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvedex.kennedyscore.R;

class DeleteClickListener implements View.OnClickListener {
    final GameLoadAdapter adapter;
    final int position;

    DeleteClickListener(GameLoadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setTitle(adapter.context.getString(R.string.string_title_delete))
                .setMessage(adapter.context.getString(R.string.string_text_delete_data))
                .setPositiveButton(adapter.context.getString(R.string.button_title_ok), new ConfirmClickListener(this))
                .setNegativeButton(adapter.context.getString(R.string.button_title_cancel), new CancelClickListener(this))
                .show();
    }
}

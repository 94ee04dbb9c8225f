/*
 * Shows a confirmation dialog for deleting one row of GameResultAdapter, built on the adapter's
 * context. Each dialog button gets a listener that is handed this object, so the handler can reach
 * the stored adapter and position.
 */
package adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvedex.kennedyscore.R;

/**
 * Asks for confirmation before a game result is deleted. It keeps the adapter and row position for
 * the confirm handler.
 */
class ResultDeleteClickListener implements View.OnClickListener {
	final GameResultAdapter adapter;
	final int position;
	
	/**
	 * One listener is made per row, holding the index that row had when the listener was built.
	 */
	ResultDeleteClickListener(GameResultAdapter a, int p) {
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View v) {
		// Only the OK button leads to removeResult; Cancel just closes the dialog.
		new AlertDialog.Builder(adapter.context)
		.setTitle(adapter.context.getString(R.string.string_title_delete))
		.setMessage(adapter.context.getString(R.string.string_text_delete_data))
		.setPositiveButton(adapter.context.getString(R.string.button_title_ok), new ConfirmDeleteListener(this))
		.setNegativeButton(adapter.context.getString(R.string.button_title_cancel), new CancelClickListener(this))
		.show();
	}
	
}

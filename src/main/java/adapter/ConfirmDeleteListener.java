/*
 * Dialog click handler that removes the row at the wrapped listener's position through its
 * adapter, then dismisses the dialog.
 */
package adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ResultDeleteClickListener listener;
	
	ConfirmDeleteListener(ResultDeleteClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.adapter.removeResult(listener.position);
		dialog.dismiss();
	}
	
}

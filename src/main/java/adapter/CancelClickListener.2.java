package adapter;

import android.content.DialogInterface;

/**
 * Closes the delete dialog without changing any data.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener listener;
	
	CancelClickListener(DeleteClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}

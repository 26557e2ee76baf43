/*
 * Builds a dialog on the given context with the title, the message and an OK button that only
 * dismisses it, then shows it at once.
 */
package com.sylarel.appypief4b75c4170ac;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogManager {

	/** Shows title and message with an OK button; status is the caller's kind of alert. */
	public void showAlertDialog(Context context, String title, String message, int status) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}

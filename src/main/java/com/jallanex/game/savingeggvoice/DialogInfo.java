package com.jallanex.game.savingeggvoice;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialog that shows itself as soon as it is made. It always has an OK button, and a Cancel
 * button only where a cancel click listener is given.
 */
public class DialogInfo extends AlertDialog {

	public DialogInfo(Context context, int messageId, int type,
			OnClickListener okListener, OnClickListener cancelListener,
			OnDismissListener dismissListener) {
		this(context, context.getString(messageId), okListener, cancelListener);
		setOnDismissListener(dismissListener);
		show();
	}

	public DialogInfo(Context context, int messageId, int type,
			OnClickListener okListener, OnClickListener cancelListener,
			OnCancelListener onCancelListener) {
		this(context, context.getString(messageId), okListener, cancelListener);
		setOnCancelListener(onCancelListener);
		show();
	}

	protected DialogInfo(Context context, CharSequence message,
			OnClickListener okListener, OnClickListener cancelListener) {
		super(context);
		setMessage(message);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), okListener);
		if(cancelListener != null) {
			setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), cancelListener);
		}
	}
}

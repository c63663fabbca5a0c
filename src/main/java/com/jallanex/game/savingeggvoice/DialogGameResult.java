package com.jallanex.game.savingeggvoice;

import android.content.Context;

/**
 * Result dialog at the end of a round: the message, then the points and the number of blocks
 * dropped. It shows itself as soon as it is made.
 */
public class DialogGameResult extends DialogInfo {

	public DialogGameResult(Context context, int messageId,
			OnClickListener okListener, OnClickListener cancelListener,
			OnDismissListener dismissListener, int points, int boxes) {
		super(context, makeMessage(context, messageId, points, boxes), okListener, cancelListener);
		setOnDismissListener(dismissListener);
		show();
	}

	public DialogGameResult(Context context, int messageId,
			OnClickListener okListener, OnClickListener cancelListener,
			OnCancelListener onCancelListener, int points, int boxes) {
		super(context, makeMessage(context, messageId, points, boxes), okListener, cancelListener);
		setOnCancelListener(onCancelListener);
		show();
	}

	private static String makeMessage(Context context, int messageId, int points, int boxes) {
		return context.getString(messageId) + "\n\n"
				+ context.getString(R.string.result_points) + ": " + points + "\n"
				+ context.getString(R.string.result_blocks) + ": " + boxes;
	}
}

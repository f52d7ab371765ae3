/*
 * On dismissal of a guide tip, calls runAfterLayout on the bubble it was built with; types 0, 1, 2
 * and every other value take exactly the same action.
 */
package app.chat.actions;

import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.TipDismissCallback;

public final class GuideAgreeListener implements TipDismissCallback {
	public final int type;
	public final GuideBubbleBuilder dialog;

	public GuideAgreeListener(GuideBubbleBuilder dialog, int type) {
		this.type = type;
		this.dialog = dialog;
	}
	
	@Override
	public final void onDismiss() {
		switch (type) {
			case 0:
				dialog.runAfterLayout();
				return;
			case 1:
				dialog.runAfterLayout();
				return;
			case 2:
				dialog.runAfterLayout();
				return;
			default:
				dialog.runAfterLayout();
				return;
		}
	}
}

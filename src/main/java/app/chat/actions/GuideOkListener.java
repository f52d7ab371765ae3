/*
 * On dismissal of a guide tip, calls runAfterLayout on its bubble; types 0, 1 and every other
 * value all do the same thing.
 */
package app.chat.actions;

import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.TipDismissCallback;

public final class GuideOkListener implements TipDismissCallback {
	public final int type;
	public final GuideBubbleBuilder dialog;

	public GuideOkListener(GuideBubbleBuilder dialog, int type) {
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
			default:
				dialog.runAfterLayout();
				return;
		}
	}
}

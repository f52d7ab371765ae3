/*
 * Sets the service's ready flag, then posts an AdLoadEvent so that listeners see it already set.
 */
package app.service;

import chat.amor.core.ChatsiService;

import events.AdLoadEvent;

import util.AppUiUtils;

public final class MarkReadyRunnable implements Runnable {
	public final ChatsiService service;
	public MarkReadyRunnable(ChatsiService service) {
		this.service = service;
	}
	public void run() {
		service.ready = true;
		AppUiUtils.getEventBus().post(new AdLoadEvent());
	}
}

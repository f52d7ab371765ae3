/*
 * A Binder whose getService returns the ChatsiService it was created with.
 */
package app.service;

import android.os.Binder;

import chat.amor.core.ChatsiService;

public final class ServiceBinder extends Binder {
	public final ChatsiService service;
	public ServiceBinder(ChatsiService service) {
		this.service = service;
	}
	public final ChatsiService getService() {
		return this.service;
	}
}

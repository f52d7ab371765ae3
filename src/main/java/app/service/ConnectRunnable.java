package app.service;

import chat.amor.Chatsi;
import chat.amor.core.ChatsiService;

public final class ConnectRunnable implements Runnable {
	public final ChatsiService service;
	public ConnectRunnable(ChatsiService service) {
		this.service = service;
	}
  public void run() {
  	Chatsi app = service.app;
		// connectionStatus 2 marks a connection already made, so this only finishes; otherwise it
		// connects with connectionStatus set to 1.
		if (app.connectionStatus == 2) {
  		service.finishConnecting();
  	} else {
  		app.connectionStatus = 1;
  		service.connect();
  	}
  }
}

/*
 * Runs one connection attempt off the main thread. onPreExecute calls service.finishConnecting and
 * cancels the attempt when the state, app or connection is missing or the app is already
 * connected; otherwise it logs a connecting entry. doInBackground waits, fills connectionState
 * with a nickname, username and real name taken from settings or generated, queues identify
 * commands if a password exists, and connects. onPostExecute always calls finishConnecting, then
 * reconnects or marks the connection as made, depending on the result code.
 */
package app.service;

import android.os.AsyncTask;
import android.os.NetworkOnMainThreadException;
import android.util.Base64;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.core.ChatsiService;

import app.model.ChatEntry;

import compat.IdGenerator;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class ConnectTask extends AsyncTask {
	public final ChatsiService service;
	public final ConnectionState connectionState;
	public ConnectTask(ChatsiService service) {
		this.service = service;
		connectionState = this.service.connectionState;
	}
	@Override
	public final Object doInBackground(Object... params) {
		// Result codes are 3 after connect returns, 1 for unknown-host and socket errors, and 2
		// otherwise, which includes any other exception.
		Integer result = 2;
		try {
			Thread.sleep(1500);
			IdGenerator idGenerator = new IdGenerator(service, 16);
			String nickname;
			if ((service.settings.getNick() != null) && (!service.settings.getNick().isEmpty())) {
				nickname = service.settings.getNick();
			} else {
				// Math.random returns a value in [0, 1), so the suffix runs from 1 to 60000; for
				// example, 0.5 gives 30001.
				int number = (int)(Math.random() * 60000D + 1D);
				nickname = service.getResources().getString(R.string.message_guest) + number;
			}
			connectionState.nickname = nickname;
			String username;
			if ((service.settings.getUsername() != null) && (!service.settings.getUsername().isEmpty())) {
				// The stored username and real name are Base64 text, decoded as UTF-8.
				byte[] usernameBytes = Base64.decode(service.settings.getUsername(), Base64.DEFAULT);
				username = new String(usernameBytes, StandardCharsets.UTF_8);
			} else {
				username = idGenerator.createId();
			}
			connectionState.username = username;
			String realName;
			if ((service.settings.getRealName() != null) && (!service.settings.getRealName().isEmpty())) {
				byte[] nameBytes = Base64.decode(service.settings.getRealName(), Base64.DEFAULT);
				realName = new String(nameBytes, StandardCharsets.UTF_8);
			} else {
				realName = idGenerator.createRealName();
			}
  		connectionState.realName = realName;
  		if ((service.settings.getPassword() != null) && (!service.settings.getPassword().isEmpty())) {
  			ArrayList<String> identifyCommands = new ArrayList<String>();
  			// GHOST is sent before IDENTIFY, both using the nickname chosen above. pendingCommands
  			// is set only when a password exists.
  			identifyCommands.add("NS GHOST " + nickname + " " + service.settings.getPassword());
  			identifyCommands.add("NS IDENTIFY " + nickname + " " + service.settings.getPassword());
  			service.app.pendingCommands = identifyCommands;
  		}
  	  service.connection.connect();
  	  result = 3;
		} catch (UnknownHostException e) {
			service.addEntry(new ChatEntry(null, service.getString(R.string.alert_error_connection) + ": " + "INTERNET ERROR", null, 1, -1092784));
			result = 1;
  	} catch (SocketException e) {
			service.addEntry(new ChatEntry(null, service.getString(R.string.alert_error_connection) + ": " + "c1", null, 1, -1092784));
			result = 1;
  	} catch (NetworkOnMainThreadException e) {
  		service.addEntry(new ChatEntry(null, service.getString(R.string.alert_error_connection) + ": " + "c2", null, 1, -1092784));
  	} catch (Exception e) {
  		service.addEntry(new ChatEntry(null, service.getString(R.string.alert_error_connection) + ": " + e, null, 1, -1092784));
  	}
		return result;
	}
	
	@Override
	public final void onPostExecute(Object res) {
		Integer result = (Integer)res;
		service.finishConnecting();
		// Code 1 schedules a reconnect. Code 3 sets connectionStatus to 2, which later attempts
		// treat as already connected. Code 2 only finishes.
		if (result == 1) {
			service.scheduleReconnect();
		} else if (result == 3) {
			service.app.connectionStatus = 2;
		}
	}
	
	@Override
	public final void onPreExecute() {
		if (connectionState == null) {
			service.finishConnecting();
			cancel(false);
			return;
		}
		Chatsi app = service.app;
		if (app == null) {
			service.finishConnecting();
			cancel(false);
			return;
		}
		if (service.connection == null) {
			service.finishConnecting();
			cancel(false);
			return;
		}
		// Each early return calls finishConnecting and cancels the task, so doInBackground never
		// runs.
		if (app.connectionStatus == 2) {
			service.finishConnecting();
			cancel(false);
			return;
		}
		// A task cancelled before it starts only finishes, and cancel is not called again.
		if (isCancelled()) {
			service.finishConnecting();
			return;
		}
		service.addEntry(new ChatEntry(null, service.getString(R.string.alert_connecting), null, 1, -14043402));
	}
}

package app.service;

import chat.amor.R;

import app.model.ChatEntry;

import util.AppUiUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Vector;

import events.ServerReconnectEvent;

/**
 * A thread that, depending on its mode, sends a QUIT message (0), reads lines
 * from the IRC server (1) or writes queued lines to the server (2).
 */

public final class IrcThread extends Thread
{
	public final int mode;
	// The connection state, or the queue of outgoing lines in mode 2.
	public final Object holder;
	// The quit message, the reader or the writer, depending on the mode.
	public final Object resource;
	
	/**
	 * Writer mode: holder is the outgoing line queue, filled by other threads.
	 */
	public IrcThread(BufferedWriter out) {
	  this.mode = 2;
	  this.holder = new Vector<String>();
	  this.resource = out;
	}
	
	public IrcThread(ConnectionState state, String quitMessage) {
	  this.mode = 0;
	  this.holder = state;
	  this.resource = quitMessage;
	}
	
	public IrcThread(ConnectionState state, BufferedReader in)
	{
	  this.mode = 1;
		this.holder = state;
		this.resource = in;
		// The name holds the class's toString, as in "class app.service.IrcThread-Thread".
		setName(IrcThread.class + "-Thread");
	}
	
	public final void run() {
	  int mode = this.mode;
	  if (mode == 0) {
	    ConnectionState state = (ConnectionState)holder;
	    if (state.service.connection != null) {
	      state.service.connection.sendLine("QUIT :" + (String)resource);
	    }
	  } else if (mode == 1) {
		  String line;
		  boolean alive = true;
		  while (alive) {
			  try {
			    try {
            line = ((BufferedReader)resource).readLine();
			    }
			    catch (SocketTimeoutException e) {
 		      ((ConnectionState)holder).broadcastMessage(new ChatEntry(null, ((ConnectionState)holder).service.getString(R.string.alert_error_connection) + ": " + "PING TIMEOUT", null, 1, -1092784));
 		      // A read timeout ends the loop like end of stream, so the reconnect handling below
 		      // still runs.
 		      break;
			    }
			    catch (InterruptedIOException e) {
				    ((ConnectionState)holder).broadcastMessage(new ChatEntry(null, ((ConnectionState)holder).service.getString(R.string.alert_error_connection) + ": " + "S2", null, 1, -1092784));
				    break;
			    }
			  }
			  catch (Exception e) { 
				  // Any other read failure also ends the loop; a failure inside handleLine only
				  // drops that one line.
				  break;
			  } if (line == null)
			  alive = false;
			  else
				try {
					((ConnectionState)holder).handleServerLine(line);
				}
				catch (Exception ignored) { }
		} 
		((ConnectionState)holder).running = false;
		((ConnectionState)holder).service.identified = false;
		// While reconnecting, a nonzero connectionStatus restarts the connection with connectionStatus set to
		// 1; a zero count is left at zero and nothing reconnects.
		if (((ConnectionState)holder).reconnecting)
		{ if (((ConnectionState)holder).chatsi.connectionStatus != 0)
			{
				((ConnectionState)holder).chatsi.connectionStatus = 1;
				((ConnectionState)holder).service.connect();
			} else {
				((ConnectionState)holder).chatsi.connectionStatus = 0;
			}
		} else if ((!((ConnectionState)holder).quitting) && (!((ConnectionState)holder).stopped)) {
			// Only an unexpected drop, with no quit and no stop, gets here; a nonzero connectionStatus
			// is reset to 0 and the disconnected notification is shown once.
			if (((ConnectionState)holder).chatsi.connectionStatus != 0) {
				((ConnectionState)holder).chatsi.connectionStatus = 0;
				((ConnectionState)holder).service.notifier.showDisconnected(true);
			}
			AppUiUtils.getEventBus().post(new ServerReconnectEvent());
		}
	  } else {
	    for (;;) {
        try
        {
          // Each queued line waits at least one second before it is written, which paces the
          // output to the server.
          Thread.sleep(1000);
         	String nextLine = takeNext();
          if (nextLine != null) {
            writeLine(nextLine);
          } else {
            // A null line means the wait in takeNext was interrupted, so the writer thread ends.
            break;
          }
        } catch (InterruptedException e) {
          break;
        }
      }
    }
  }
	
  public final String takeNext() {
    // Callers must hold the queue's monitor and call notify after adding a line, or this wait
    // never wakes.
    synchronized((Vector)holder) {
    	String next = null;
    	if (((Vector)holder).size() == 0) {
    		try {
    			((Vector)holder).wait();
    		} catch (InterruptedException e) {
    			return null;
    		}
    	}
    	try {
    	  next = (String)((Vector)holder).firstElement();
    		((Vector)holder).removeElementAt(0);
    	} catch (ArrayIndexOutOfBoundsException e) {
    		// After a wakeup the queue can still be empty, since only one wait is done and no loop
    		// rechecks the size.
    		throw new InternalError("Race hazard in Queue object.");
    	}
    	return next;
    }
  }
	
	public final void writeLine(String line) {
	  // IRC lines are limited to 512 bytes including CRLF, so text is cut to 510 chars; a longer
	  // line of multibyte text can still exceed the byte limit.
	  String text = (line.length() > 510) ? line.substring(0, 510) : line;
	  try {
	    BufferedWriter out = (BufferedWriter)resource;
	    // Write errors are swallowed, so a line that fails to send is lost without notice.
	    out.write(text + "\r\n");
	    out.flush();
	  }
	  catch (Exception ignored) { }
  }
	
}

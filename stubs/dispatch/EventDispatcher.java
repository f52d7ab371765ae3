// Stands in for the ExoPlayer ListenerSet inside GMS ads: drops the events.
package dispatch;

public class EventDispatcher {
    public void enqueue(int event, Object payload) {
    }

    public void flush() {
    }
}

// Stand-in for an SDK callback interface merged into ActionRunnerCallback; no member of its own.
package events;

public interface TaskCallback {
}

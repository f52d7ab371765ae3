// Stand-in for a WorkManager internal (Data); the app schedules no work.
package workbase;

/**
 * Empty, unlike WorkManager's Data, which holds a key-value map.
 */
public class WorkData {
}

/*
 * Marker type with no methods; both fragments cast their activity to it in onCreate.
 */
package app.account.listeners;

public interface AccountHost {
}

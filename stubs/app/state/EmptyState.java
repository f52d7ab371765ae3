// Stands in for AbsSavedState's anonymous EMPTY_STATE class: a saved state with no super state.
package app.state;

public final class EmptyState extends ParcelableState {
}

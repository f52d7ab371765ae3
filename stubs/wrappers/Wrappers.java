// Stands in for GMS's ObjectWrapper: a wrapped object holds its value.
package wrappers;

public final class Wrappers implements Wrapped {
    public final Object value;

    public Wrappers(Object value) {
        this.value = value;
    }

    /**
     * Other wrappers give null here; GMS's ObjectWrapper reads them reflectively or throws.
     */
    public static Object unwrap(Wrapped wrapped) {
        return wrapped instanceof Wrappers ? ((Wrappers) wrapped).value : null;
    }
}

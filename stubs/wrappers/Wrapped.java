// Stands in for GMS's IObjectWrapper.
package wrappers;

public interface Wrapped {
}

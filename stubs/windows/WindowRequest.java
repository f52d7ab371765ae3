// Stands in for a GMS ads window request: holds its owner; never built by the app.
package windows;

public class WindowRequest {
    public Object owner;
}

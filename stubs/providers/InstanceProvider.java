// Stand-in for an SDK provider interface (dead code).
package providers;

public interface InstanceProvider {
    Object get();
}

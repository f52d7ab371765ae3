// Stand-in for the Play services client (TaskCompletionSource); nothing connects here.
package tasks;

public class TaskSource {

    public void setResult(Object result) {
    }
}

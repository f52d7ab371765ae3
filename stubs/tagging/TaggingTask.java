// Stands in for GMS ads' tagging task: collects pending futures; never built by the app.
package tagging;

import java.util.ArrayList;
import java.util.List;

public class TaggingTask {
    public final List<Object> pending = new ArrayList<>();
}

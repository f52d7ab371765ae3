// Stands in for androidx.startup.Initializer: a component AppInitializer creates after its dependencies.
package app.startup;

import android.content.Context;

import java.util.List;

public interface QuitThread<T> {
    T create(Context context);

    List<Class> dependencies();
}

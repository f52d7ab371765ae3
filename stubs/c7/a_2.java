// Stands in for Gson's TypeToken: holds the type it was made with (field b).
package c7;

import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    public a_2(Type type) {
        this.b = type;
    }
}

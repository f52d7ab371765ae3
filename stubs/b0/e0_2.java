// Stands in for androidx.core.app.Person: built from a d0_2.
package b0;

import androidx.core.app.Person;

public final class e0_2 {
    public final Person person;

    public e0_2(d0_2 builder) {
        this.person = new Person.Builder().setName(builder.a).build();
    }
}

// Stands in for androidx.core.app.Person: built from a PersonBuilder.
package notification;

import androidx.core.app.Person;

public final class PersonHolder {
    public final Person person;

    public PersonHolder(PersonBuilder builder) {
        this.person = new Person.Builder().setName(builder.name).build();
    }
}

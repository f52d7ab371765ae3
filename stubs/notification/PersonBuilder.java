// Stands in for androidx.core.app.Person.Builder.
package notification;

public final class PersonBuilder {
    public CharSequence name;
}

// Stands in for androidx.core.app.Person.Builder: a = the name.
package b0;

public final class d0_2 {
    public CharSequence a;
}

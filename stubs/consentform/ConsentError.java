// Stand-in for the consent SDK's FormError builder.
package consentform;

public class ConsentError {

    public ConsentError(String message, int code) {
    }

    public ConsentError build() {
        return this;
    }
}

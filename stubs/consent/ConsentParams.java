// Stand-in for the consent SDK's ConsentRequestParameters and its builder.
package consent;

public class ConsentParams {
    public boolean tagForUnderAge;

    public ConsentParams() {
    }

    public ConsentParams(ConsentParams builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }
}

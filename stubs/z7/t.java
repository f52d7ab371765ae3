// Stands in for okhttp3.MediaType under its renamed name; holds the real MediaType.
package z7;

import okhttp3.MediaType;

public class t {
    public final MediaType mediaType;

    public t(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return String.valueOf(mediaType);
    }
}

package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.ColorUtils;

/**
 * A name with a prefix and a source string.
 *
 * <p>The source string may contain a build segment (the text between "-" and
 * the following ".") and a number after the first ".".</p>
 */
public final class ChannelUser implements Parcelable {
    /** Display prefix. */
    public final String prefix;

    /** The display name. */
    public final String name;

    /** The full source identifier string. */
    public final String source;

    /** The lowercase display name for comparison. */
    public final String lowerName;

    /** The segment between "-" and "." in the source string. */
    public final String build;

    /** The number after the first "." in the source string. */
    public final int buildNumber;

    /** Value computed from the name and the source string. */
    public final String fingerprint;

    /** Parcelable constructor. */
    public ChannelUser(Parcel parcel) {
        // Read order must match writeToParcel field for field. Derived fields are restored as
        // written, not recomputed.
        this.prefix = parcel.readString();
        this.name = parcel.readString();
        this.source = parcel.readString();
        this.lowerName = parcel.readString();
        this.build = parcel.readString();
        this.buildNumber = parcel.readInt();
        this.fingerprint = parcel.readString();
    }

    /**
     * source must be non-null, since both helpers call contains on it. For example, source
     * "app-12.34" gives build "12" and buildNumber 34.
     */
    public ChannelUser(String prefix, String name, String source) {
        this.prefix = prefix;
        this.name = name;
        this.source = source;
        // name must be non-null. The no-argument lowercase uses the default locale, so equality
        // can differ between locales.
        this.lowerName = name.toLowerCase();
        this.build = extractBuildSegment(source);
        this.buildNumber = parseBuildNumber(source);
        this.fingerprint = ColorUtils.fingerprint(name, source);
    }

    /**
     * Extracts the segment between "-" and "." in the source string.
     * Returns "0000000000000" if delimiters are not found.
     */
    public static String extractBuildSegment(String source) {
        // A "." that appears only before the "-", as in "1.2-abc", passes this check but leaves
        // end at -1, so the default is returned.
        if (source.contains("-") && source.contains(".")) {
            final int start = source.indexOf("-");
            // The "." is searched only after the first "-": "a.b-c.d" gives "c", and "a-.b" gives
            // an empty segment rather than the default.
            final int end = source.indexOf(".", start + 1);
            if (start != -1 && end != -1) {
                return source.substring(start + 1, end);
            }
        }
        return "0000000000000";
    }

    /**
     * Parses the number after the first "." in the source string.
     * Returns 0 if the delimiters are not found or that tail is not a number.
     */
    public static int parseBuildNumber(String source) {
        final String version;
        if (source.contains("-") && source.contains(".")) {
            // Uses the first ".", not the one after "-": "app-12.34" gives 34, but "a.b-c.d" gives
            // "b-c.d".
            final int index = source.indexOf(".");
            version = (index != -1) ? source.substring(index + 1, source.length()) : "0";
        } else {
            version = "0";
        }
        // A tail that is not a number, such as "2.3" from "app-1.2.3", or one outside int range
        // gives 0.
        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only lowerName counts, so items that differ in prefix, source or letter case of name are
        // equal.
        if (obj instanceof ChannelUser)
            return ((ChannelUser) obj).lowerName.equals(this.lowerName);
        return false;
    }

    @Override
    public int hashCode() {
        // Must stay on lowerName to match equals. Hashing name or source would give different
        // hashes to objects that equals treats as the same.
        return lowerName.hashCode();
    }

    @Override
    public String toString() {
        // prefix and name are joined with no separator, so "@" and "ana" give "@ana".
        return prefix + name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor exactly. buildNumber is the only int among
        // the strings, and a moved field shifts every read after it.
        out.writeString(prefix);
        out.writeString(name);
        out.writeString(source);
        out.writeString(lowerName);
        out.writeString(build);
        out.writeInt(buildNumber);
        out.writeString(fingerprint);
    }

    /** Parcelable.Creator. */
    public static final Creator<ChannelUser> CREATOR =
        new androidx.activity.result.ModelParcelCreator(22);
}

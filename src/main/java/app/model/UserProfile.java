package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account profile returned by account.php, passed to the account screen as the extra "my.account".
 */
public final class UserProfile implements Parcelable {
    /** The account nick. */
    public String nick;

    /** The account type: "new", "usuario" or "ban". */
    public String status;

    /** The stored country key (e.g. "España"). */
    public String country;

    /** The city. */
    public String city;

    /** The stored gender key (e.g. "Hombre"). */
    public String gender;

    /** The age. */
    public String age;

    /** The stored relationship key (e.g. "Soltero/a"). */
    public String state;

    /** The profile text, HTML allowed. */
    public String phrase;

    /** The account password. */
    public String password;

    /** The account email. */
    public String email;

    /** The signup date. */
    public String signupDate;

    /** The number of likes. */
    public int likes;

    /** Standard constructor, in the order account.php is read. */
    public UserProfile(String nick, String status, String country, String city, String gender, String age, String state,
                       String phrase, String password, String email, String signupDate, int likes) {
        this.nick = nick;
        this.status = status;
        this.country = country;
        this.city = city;
        this.gender = gender;
        this.age = age;
        this.state = state;
        this.phrase = phrase;
        this.password = password;
        this.email = email;
        this.signupDate = signupDate;
        this.likes = likes;
    }

    /** Parcelable constructor. */
    public UserProfile(Parcel source) {
        // Java evaluates arguments left to right, so the eleven reads and the final readInt land
        // on the fields in constructor order. That order must be the one writeToParcel uses.
        this(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order for the Parcel constructor. Adding or moving a field means
        // changing both places, and likes stays last as the only int.
        dest.writeString(nick);
        dest.writeString(status);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(gender);
        dest.writeString(age);
        dest.writeString(state);
        dest.writeString(phrase);
        dest.writeString(password);
        dest.writeString(email);
        dest.writeString(signupDate);
        dest.writeInt(likes);
    }

    /** Parcelable.Creator. */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            // Required by Parcelable.Creator. Every slot starts null.
            return new UserProfile[size];
        }
    };
}

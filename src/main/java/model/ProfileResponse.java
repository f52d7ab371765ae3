package model;

/**
 * A user's public profile as profile.php returns it; resultCode is its STATUS (1 found, -1 failed).
 */
public final class ProfileResponse {

    public final String nick;
    /** The stored country key. */
    public final String location;
    public final String city;
    public final String gender;
    /**
     * Kept as text, not as a number.
     */
    public final String age;
    /** The stored relationship key. */
    public final String status;
    public final String phrase;
    /** How long ago the user signed up, in the server's words (e.g. "3 días"). */
    public final String joined;
    /**
     * A plain int, so unlike the strings it can never be null.
     */
    public final int likes;
    public final int resultCode;

    /**
     * Every field is final, so an updated profile has to be a new object.
     */
    public ProfileResponse(String nick, String location, String city, String gender, String age, String status,
                           String phrase, String joined, int likes, int resultCode) {
        this.nick = nick;
        this.location = location;
        this.city = city;
        this.gender = gender;
        this.age = age;
        this.status = status;
        this.phrase = phrase;
        this.joined = joined;
        this.likes = likes;
        this.resultCode = resultCode;
    }
}

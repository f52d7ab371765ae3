// Stand-in for the app's HTTP backend: one account of the in-memory store.
package backend;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One registered nick with its login, profile, likes and photo. Profile values are the Spanish
 * keys the app's edit form sends ("Anonimo", "Hombre", "Soltero/a", ...).
 */
public final class Account {

    /** Account type as the app reads it: "new" (profile not filled in yet), "usuario" or "ban". */
    public String status = "new";
    public final String nick;
    public String password;
    public final String email;
    /** False until the e-mailed code is sent back to data_valid.php. */
    public boolean validated;
    public String code;
    public String country = "Anonimo";
    public String city = "";
    public String gender = "Anonimo";
    public String age = "Anonimo";
    public String state = "Anonimo";
    public String phrase = "";
    public final long signupTime = System.currentTimeMillis();
    /** Lower-cased nicks that liked this account, each counted once. */
    public final Set<String> likes = new LinkedHashSet<>();
    /** The uploaded profile photo as sent, served as /fotos/<nick lower-cased>.jpg; null if none. */
    public byte[] photo;

    public Account(String nick, String password, String email) {
        this.nick = nick;
        this.password = password;
        this.email = email;
    }

    /**
     * Time since sign-up in the Spanish words the app translates ("días", "meses", "años" and
     * their singulars).
     */
    public String signupAge() {
        long days = (System.currentTimeMillis() - signupTime) / 86400000L;
        if (days < 30) {
            return days + (days == 1 ? " día" : " días");
        }
        if (days < 365) {
            return days / 30 + (days / 30 == 1 ? " mes" : " meses");
        }
        return days / 365 + (days / 365 == 1 ? " año" : " años");
    }

    /** The profile keys profile.php and account.php share, as JSON members (without braces). */
    public String profileMembers() {
        return Accounts.members("PAIS", country, "CIUDAD", city, "SEXO", gender, "EDAD", age, "ESTADO", state,
                "FRASE", phrase, "ALTA", signupAge(), "LIKES", likes.size());
    }
}

// Stand-in for the app's HTTP backend: the in-memory store and what each endpoint does with it.
package backend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Accounts, profiles, likes and photos kept in memory, and the answer of each /android/*.php
 * endpoint in the JSON the app parses (one object; the code under "RESPONSE" or "STATUS", the
 * key ApiTask reads for that endpoint). The static accessors at the top are for tests.
 */
public final class Accounts {

    /** Accounts by lower-cased nick. */
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    /** Last code sent, by lower-cased nick and by lower-cased e-mail. */
    private static final Map<String, String> CODES = new HashMap<>();
    /** Last mail text sent, by lower-cased e-mail. */
    private static final Map<String, String> MAILS = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** The same rules the app's register form checks. */
    private static final Pattern NICK = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");

    private Accounts() {
    }

    /** The last validation code mailed for a nick or an e-mail address, or null. */
    public static synchronized String lastCode(String nickOrEmail) {
        return CODES.get(nickOrEmail.toLowerCase(Locale.ROOT));
    }

    /** The last mail text sent to an address (validation code or password reminder), or null. */
    public static synchronized String lastMail(String email) {
        return MAILS.get(email.toLowerCase(Locale.ROOT));
    }

    /** The registered account of a nick (any case), or null; its fields may be changed (e.g. status "ban"). */
    public static synchronized Account find(String nick) {
        return nick == null ? null : ACCOUNTS.get(nick.toLowerCase(Locale.ROOT));
    }

    /** Registers a validated account with a filled-in profile ("usuario"), as if done through the app. */
    public static synchronized Account add(String nick, String password, String email) {
        Account account = new Account(nick, password, email.toLowerCase(Locale.ROOT));
        account.validated = true;
        account.status = "usuario";
        ACCOUNTS.put(nick.toLowerCase(Locale.ROOT), account);
        return account;
    }

    /** Forgets every account, code and mail. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        CODES.clear();
        MAILS.clear();
    }

    /**
     * Answers /android/<name>.php. form holds the form fields (or query parameters), file the
     * uploaded file part (image_upload only). Returns the JSON reply, or null for an unknown name.
     */
    public static synchronized String answer(String name, Map<String, String> form, byte[] file) {
        Account account = find(form.get("user"));
        boolean loggedIn = account != null && account.password.equals(form.get("pass"));
        switch (name) {
            case "account":
                if (account == null) {
                    return reply("RESPONSE", 5);
                }
                if (!loggedIn) {
                    return reply("RESPONSE", 0);
                }
                if (!account.validated) {
                    return reply("RESPONSE", 2);
                }
                if (account.status.equals("ban")) {
                    return reply("RESPONSE", 3);
                }
                // 4: logged in, but the profile must be filled in first
                return "{" + members("RESPONSE", account.status.equals("new") ? 4 : 1, "NICK", account.nick,
                        "STATUS", account.status, "PASSWORD", account.password, "EMAIL", account.email) + ","
                        + account.profileMembers() + "}";
            case "data_reg":
            case "data_reg_google":
                return reply("RESPONSE", register(form, name.equals("data_reg_google")));
            case "data_valid": {
                String code = form.get("code");
                if (account == null || account.validated) {
                    return reply("RESPONSE", 3);
                }
                if (code == null || code.trim().isEmpty()) {
                    return reply("RESPONSE", 4);
                }
                if (!code.trim().equals(account.code)) {
                    return reply("RESPONSE", 2);
                }
                account.validated = true;
                account.code = null;
                return reply("RESPONSE", 1);
            }
            case "data_resend": {
                Account owner = byEmail(form.get("email"));
                if (owner == null) {
                    return reply("STATUS", 2);
                }
                if (owner.validated) {
                    return reply("STATUS", 3);
                }
                sendCode(owner);
                return reply("STATUS", 1);
            }
            case "data_recover": {
                Account owner = byEmail(form.get("email"));
                if (owner == null) {
                    return reply("STATUS", 2);
                }
                mail(owner.email, "Password of " + owner.nick + ": " + owner.password);
                return reply("STATUS", 1);
            }
            case "data_check_nick":
                // 1: the nick is registered (the app then asks for its password)
                return reply("STATUS", account != null ? 1 : 0);
            case "data_check_email":
                return reply("STATUS", byEmail(form.get("email")) != null ? 1 : 0);
            case "data_change_pass": {
                String newPassword = form.get("pass1");
                if (account == null) {
                    return reply("RESPONSE", 0);
                }
                if (!loggedIn) {
                    return reply("RESPONSE", 2);
                }
                if (newPassword == null || !newPassword.equals(form.get("pass2"))) {
                    return reply("RESPONSE", 3);
                }
                if (newPassword.trim().length() < 5) {
                    return reply("RESPONSE", 4);
                }
                account.password = newPassword;
                return reply("RESPONSE", 1);
            }
            case "data_save":
                if (account == null) {
                    return reply("RESPONSE", 0);
                }
                if (!loggedIn) {
                    return reply("RESPONSE", 2);
                }
                account.gender = form.getOrDefault("gender", account.gender);
                account.age = form.getOrDefault("age", account.age);
                account.country = form.getOrDefault("country", account.country);
                account.state = form.getOrDefault("status", account.state);
                account.city = form.getOrDefault("city", account.city);
                account.phrase = form.getOrDefault("text", account.phrase);
                if (account.status.equals("new")) {
                    account.status = "usuario";
                }
                return reply("RESPONSE", 1);
            case "data_delete": {
                if (account == null) {
                    return reply("STATUS", 0);
                }
                if (!loggedIn) {
                    return reply("STATUS", 2);
                }
                String key = account.nick.toLowerCase(Locale.ROOT);
                ACCOUNTS.remove(key);
                CODES.remove(key);
                CODES.remove(account.email);
                for (Account other : ACCOUNTS.values()) {
                    other.likes.remove(key);
                }
                return reply("STATUS", 1);
            }
            case "data_like": {
                Account liked = find(form.get("recipient"));
                String sender = form.get("sender");
                if (liked == null || sender == null || sender.trim().isEmpty() || !"true".equals(form.get("value"))) {
                    return reply("RESPONSE", 0);
                }
                String senderKey = sender.trim().toLowerCase(Locale.ROOT);
                // 2: refused, the sender already liked this profile (or it is the sender's own)
                boolean counted = !senderKey.equals(liked.nick.toLowerCase(Locale.ROOT)) && liked.likes.add(senderKey);
                return reply("RESPONSE", counted ? 1 : 2);
            }
            case "image_upload":
            case "image_delete": {
                if (account == null) {
                    return reply("STATUS", 0);
                }
                if (!loggedIn) {
                    return reply("STATUS", 2);
                }
                boolean upload = name.equals("image_upload");
                if (upload ? file == null || file.length == 0 : account.photo == null) {
                    return reply("STATUS", 3);
                }
                account.photo = upload ? file : null;
                return reply("STATUS", 1);
            }
            case "profile": {
                Account shown = find(form.get("nick"));
                if (shown == null) {
                    return reply("STATUS", 2);
                }
                // 3: not validated or profile not filled in yet; 4: banned (the app's profile_response3/4)
                if (shown.status.equals("ban")) {
                    return reply("STATUS", 4);
                }
                if (!shown.validated || shown.status.equals("new")) {
                    return reply("STATUS", 3);
                }
                return "{" + members("STATUS", 1) + "," + shown.profileMembers() + "}";
            }
            default:
                return null;
        }
    }

    /**
     * data_reg(_google): 1 registered; 2 nick taken, 3 e-mail taken, 4 invalid nick, 5 short
     * password, 6 invalid e-mail, 7 e-mails differ, 8 a field missing (the app's register_response texts). A plain registration mails a
     * code to send back to data_valid; a Google one is valid at once (the address is Google's).
     */
    private static int register(Map<String, String> form, boolean google) {
        String nick = form.get("user");
        String password = form.get("pass");
        String email = form.get("mail");
        String repeated = form.get("mail2");
        if (nick == null || password == null || email == null || repeated == null) {
            return 8;
        }
        if (find(nick) != null) {
            return 2;
        }
        if (byEmail(email) != null) {
            return 3;
        }
        if (nick.trim().length() < 4 || !NICK.matcher(nick).matches()) {
            return 4;
        }
        if (password.trim().length() < 6) {
            return 5;
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            return 6;
        }
        if (!email.trim().equalsIgnoreCase(repeated.trim())) {
            return 7;
        }
        Account account = new Account(nick, password, email.trim().toLowerCase(Locale.ROOT));
        ACCOUNTS.put(nick.toLowerCase(Locale.ROOT), account);
        account.validated = google;
        if (!google) {
            sendCode(account);
        }
        return 1;
    }

    private static Account byEmail(String email) {
        if (email != null) {
            for (Account account : ACCOUNTS.values()) {
                if (account.email.equalsIgnoreCase(email.trim())) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Issues a new validation code and "mails" it (prints it) to the account's address. */
    private static void sendCode(Account account) {
        account.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        CODES.put(account.nick.toLowerCase(Locale.ROOT), account.code);
        CODES.put(account.email, account.code);
        mail(account.email, "Validation code of " + account.nick + ": " + account.code);
    }

    private static void mail(String to, String text) {
        MAILS.put(to.toLowerCase(Locale.ROOT), text);
        System.out.println("[backend] mail to " + to + ": " + text);
    }

    /** The photo of a nick (any case), or null. */
    public static synchronized byte[] photo(String nick) {
        Account account = find(nick);
        return account == null ? null : account.photo;
    }

    /** /web/index.php: the account page for a valid user/pass, else the public start page. */
    public static synchronized String webPage(Map<String, String> query) {
        Account account = find(query.get("user"));
        if (account == null || !account.password.equals(query.get("pass"))) {
            return "<html><body><h1>Chat</h1><p>Log in to the app to see your profile.</p></body></html>";
        }
        return "<html><body><h1>" + html(account.nick) + "</h1><img src=\"/fotos/"
                + html(account.nick.toLowerCase(Locale.ROOT)) + ".jpg\" width=\"96\"><p>Likes: " + account.likes.size()
                + "</p><p>" + html(account.phrase) + "</p></body></html>";
    }

    /** A reply holding only a code. */
    public static String reply(String key, int code) {
        return "{" + members(key, code) + "}";
    }

    /** JSON members from name/value pairs: numbers as numbers, anything else as a string. */
    public static String members(Object... pairs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':');
            builder.append(pairs[i + 1] instanceof Number ? pairs[i + 1].toString() : quote(pairs[i + 1]));
        }
        return builder.toString();
    }

    private static String quote(Object value) {
        StringBuilder builder = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < ' ') {
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.append('"').toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

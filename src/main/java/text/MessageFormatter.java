package text;

/**
 * Removes the IRC formatting codes (colour with its numbers, bold, italic, underline,
 * strike-through, monospace, reverse and reset) from a text.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c == '\u0003') {
                // Colour: up to two digits of foreground, then optionally ",", up to two digits.
                int digits = 0;
                while (digits < 2 && i + 1 < length && Character.isDigit(text.charAt(i + 1))) {
                    i++;
                    digits++;
                }
                if (digits > 0 && i + 2 < length && text.charAt(i + 1) == ','
                        && Character.isDigit(text.charAt(i + 2))) {
                    i += 2;
                    if (i + 1 < length && Character.isDigit(text.charAt(i + 1))) {
                        i++;
                    }
                }
            } else if (c == '\u0002' || c == '\u001d' || c == '\u001f' || c == '\u001e' || c == '\u0011'
                    || c == '\u0016' || c == '\u000f') {
                // Formatting toggles carry no text.
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

package app.account.listeners;

public final class SpinnerOption {

    public final String label;
    public final String value;

    public SpinnerOption(String label, String value) {
        this.label = label;
        this.value = value;
    }
}

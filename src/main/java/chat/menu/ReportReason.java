package chat.menu;

/**
 * Opción del spinner del diálogo de report: texto visible y valor.
 */
public final class ReportReason {
    /**
     * label is shown in the spinner row, and value is the fixed code paired with it.
     */
    public final String label;
    public final String value;

    public ReportReason(String label, String value) {
        this.label = label;
        this.value = value;
    }
}

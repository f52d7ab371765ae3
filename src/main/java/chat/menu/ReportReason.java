package chat.menu;

/**
 * Opción del spinner del diálogo de report: texto visible y valor.
 */
public final class ReportReason {
    /**
     * label is shown in the spinner row, and code is the fixed code paired with it.
     */
    public final String label;
    public final String code;

    public ReportReason(String label, String code) {
        this.label = label;
        this.code = code;
    }
}

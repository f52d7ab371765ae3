// Stands in for appcompat's MenuPopup, the built list of a popup menu. MenuPopupController never
// builds one (the real helper builds its own when shown), so nothing here is reached.
package menu;

public class MenuPopupView {

    public void setForceShowIcon(boolean forceShowIcon) {
    }
}

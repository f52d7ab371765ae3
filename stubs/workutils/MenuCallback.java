// Stand-in for appcompat's cascading menu item-hover callback (renamed).
package workutils;

public class MenuCallback {
    public Object popup;
}

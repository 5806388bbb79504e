// Replacement for the custom-dialog library (not served): which button was pressed.
package unnamed;

public enum DialogButton {
    POSITIVE
}

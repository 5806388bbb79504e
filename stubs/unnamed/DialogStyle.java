// Replacement for the custom-dialog library (not served): the dialog's look.
package unnamed;

public enum DialogStyle {
    HEADER_WITH_TITLE
}

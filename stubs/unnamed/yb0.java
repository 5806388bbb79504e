// Replacement for the confirm-popup library (not served): told when the confirm button is pressed.
package unnamed;

public interface yb0 {
    void onConfirm();
}

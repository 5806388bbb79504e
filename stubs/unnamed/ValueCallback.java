// Replacement for the album picker library (not usable here): told when picking is cancelled.
package unnamed;

public interface ValueCallback<T> {
    void onValue(T value);
}

// Replacement for the album picker library (not usable here): hands over the picked files and the
// picker screen, which the receiver closes.
package unnamed;

public interface AlbumCallback<T, A> {
    void onResult(T result, A activity);
}

/*
 * An immutable pair of integer width and height with no checks, so zero or negative values are
 * kept as given.
 */
package unnamed;

public class IntSize {
    private final int width;
    private final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Uses the name as both id and name, and FILTER_NONE as its type; getBitmap returns null whenever
 * imagePath is null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * A background item of the collage: a colour (colorIndex holds the colour), an image asset drawn
 * tiled or filled, or the blurred photo itself.
 */
public class FrameInfo extends FilterInfo {
    public final int colorIndex;
    public final String imagePath;
    public final boolean tiled;
    public final boolean photoBackground;

    public FrameInfo(String name, int color, String imagePath, boolean tiled, boolean photoBackground, boolean requiresPurchase) {
        super(name, name, FilterType.FILTER_NONE, requiresPurchase);
        this.colorIndex = color;
        this.imagePath = imagePath;
        this.tiled = tiled;
        this.photoBackground = photoBackground;
    }

    public int getColor() {
        return colorIndex;
    }

    /** The item's image, or null for a colour. */
    public Bitmap getBitmap() {
        // Loads the image again on every call; nothing is kept here.
        return imagePath == null ? null : BitmapUtils.loadBitmap(imagePath, BaseApplication.context);
    }

    /** The colours offered next to this item. */
    public List<FrameInfo> getColors() {
        // Returns the same list for every item, taken from the shared CollageBgConfig.
        return CollageBgConfig.getInstance().getColors();
    }
}

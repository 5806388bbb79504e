/*
 * Builds the background lists once in a lazily made singleton: seven named colours and three image
 * entries. The getters hand out the lists themselves, so one caller's change is seen by all.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage's background choices: colours, and images (the photo itself, a tiled pattern and a
 * filling picture).
 */
public class CollageBgConfig {
    private static CollageBgConfig instance;
    private final List<FrameInfo> colors = new ArrayList<>();
    private final List<FrameInfo> images;

    private CollageBgConfig() {
        String[] names = {"White", "Black", "Cream", "Rose", "Sky", "Mint", "Sun"};
        int[] values = {Color.WHITE, Color.BLACK, 0xFFF5E6C8, 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFD54F};
        // Names and values pair by index, so both arrays must stay the same length.
        for (int i = 0; i < names.length; i++) {
            colors.add(new FrameInfo(names[i], values[i], null, false, false, false));
        }
        // The paths have no file: prefix, so BitmapUtils.loadBitmap reads them from assets unless
        // a file of that path exists.
        images = new ArrayList<>(Arrays.asList(
                new FrameInfo("Photo", Color.WHITE, "bg/photo.png", false, true, false),
                new FrameInfo("Dots", Color.WHITE, "bg/dots.png", true, false, false),
                new FrameInfo("Paper", Color.WHITE, "bg/paper.png", false, false, true)));
    }

    public static synchronized CollageBgConfig getInstance() {
        if (instance == null) {
            instance = new CollageBgConfig();
        }
        return instance;
    }

    public List<FrameInfo> getColorList() {
        return colors;
    }

    public List<FrameInfo> getImageList() {
        return images;
    }

    /**
     * Returns the same list object as getColorList.
     */
    public List<FrameInfo> getColors() {
        return colors;
    }
}

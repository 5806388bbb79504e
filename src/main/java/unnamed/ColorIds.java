package unnamed;

import com.nostalgic.flyingouter.R;

/**
 * Colours of the collage screen.
 */
public class ColorIds {
    public static final int collage_bgcolor = R.color.collage_bgcolor;
}

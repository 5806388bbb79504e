package unnamed;

import com.nostalgic.flyingouter.R;

/**
 * Labels of the collage tools.
 */
public class StringIds {
    public static final int COLOR = R.string.COLOR;
    public static final int CONTRAST = R.string.CONTRAST;
    public static final int DUST = R.string.DUST;
    public static final int EXPOSURE = R.string.EXPOSURE;
    public static final int LIGHT_LEAK = R.string.LIGHT_LEAK;
    public static final int SHARPEN = R.string.SHARPEN;
    public static final int THREE_D = R.string.THREE_D;
    public static final int VIGNETTE = R.string.VIGNETTE;
    public static final int brightness = R.string.brightness;
    public static final int color_balance = R.string.color_balance;
    public static final int color_multiply = R.string.color_multiply;
    public static final int draw = R.string.draw;
    public static final int effect = R.string.effect;
    public static final int filter = R.string.filter;
    public static final int haze = R.string.haze;
    public static final int shadow_highlight = R.string.shadow_highlight;
    public static final int ui_collage_bg = R.string.ui_collage_bg;
    public static final int ui_compose_module = R.string.ui_compose_module;
    public static final int white_balance = R.string.white_balance;
}

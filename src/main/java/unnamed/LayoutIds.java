package unnamed;

import com.nostalgic.flyingouter.R;

/**
 * Layouts of the collage screen, its panels and the share strip.
 */
public class LayoutIds {
    public static final int activity_collage_compose_single = R.layout.activity_collage_compose_single;
    public static final int share_horizental_scrollview = R.layout.share_horizental_scrollview;
    public static final int view_collage_compose_bg = R.layout.view_collage_compose_bg;
    public static final int view_collage_compose_bottom_forsingle = R.layout.view_collage_compose_bottom_forsingle;
    public static final int view_collage_compose_draw = R.layout.view_collage_compose_draw;
    public static final int view_collage_compose_effects = R.layout.view_collage_compose_effects;
    public static final int view_collage_effects_slider = R.layout.view_collage_effects_slider;
    public static final int view_collage_single_shape = R.layout.view_collage_single_shape;
}

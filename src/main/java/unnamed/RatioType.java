/*
 * Ratio_3_4 stores 4/3, so a collage 300 wide is 400 high. Ratio_None uses the same 1 as
 * Ratio_1_1.
 */
package unnamed;

/**
 * The collage ratios; getRatio() is height over width.
 */
public enum RatioType {
    Ratio_None(1f), Ratio_1_1(1f), Ratio_3_4(4f / 3f), Ratio_4_3(3f / 4f), Ratio_16_9(9f / 16f), Ratio_9_16(16f / 9f);

    private final float ratio;

    RatioType(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}

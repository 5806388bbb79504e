package unnamed;

import com.nostalgic.flyingouter.R;

/**
 * Ids of the views the home screen and the editor look up.
 */
public class ViewIds2 {
    public static final int adjustButton2 = R.id.adjustButton2;
    public static final int adjustButton2Container = R.id.adjustButton2Container;
    public static final int adjustlistview2 = R.id.adjustlistview2;
    public static final int adsbuttoncontainer = R.id.adsbuttoncontainer;
    public static final int adsimageview = R.id.adsimageview;
    public static final int apppurchaseview = R.id.apppurchaseview;
    public static final int backcapturebutton2 = R.id.backcapturebutton2;
    public static final int bannerAdContainer = R.id.bannerAdContainer;
    public static final int cameraView = R.id.cameraView;
    public static final int dustbutton2 = R.id.dustbutton2;
    public static final int dustbutton2Container = R.id.dustbutton2Container;
    public static final int filterButton2 = R.id.filterButton2;
    public static final int filterButton2Container = R.id.filterButton2Container;
    public static final int filterSeekBar = R.id.filterSeekBar;
    public static final int filterlistview2 = R.id.filterlistview2;
    public static final int imageFilterGlView = R.id.imageFilterGlView;
    public static final int imagedustlistview2 = R.id.imagedustlistview2;
    public static final int leakButton2 = R.id.leakButton2;
    public static final int leakButton2Container = R.id.leakButton2Container;
    public static final int leaklistviewContainer = R.id.leaklistviewContainer;
    public static final int mainaddbutton = R.id.mainaddbutton;
    public static final int maincamerabutton = R.id.maincamerabutton;
    public static final int mainsettingbutton = R.id.mainsettingbutton;
    public static final int nativeadcontainer = R.id.nativeadcontainer;
    public static final int originImageView = R.id.originImageView;
    public static final int savebutton = R.id.savebutton;
    public static final int shimmer_unlockall = R.id.shimmer_unlockall;
    public static final int showProgressTextView = R.id.showProgressTextView;
    public static final int singlecollagebutton = R.id.singlecollagebutton;
    public static final int unlockallbutton = R.id.unlockallbutton;
}

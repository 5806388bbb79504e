/*
 * Holds the Android package names of a set of related camera-filter apps as static String fields,
 * one per app label. BaseApplication compares the running app's package name against these values,
 * ignoring case, to choose its billing key, so each value has to match its app's package name.
 */
package galdevio.camera.com.commonlib;

/**
 * None of the fields is final, so any code can reassign one, and that would change which key
 * BaseApplication selects.
 */
public class AppConstant {

    public static String GALDEVIO_APP = "com.camerafilter.ulook";
    public static String MOJIFILM_APP = "com.camerafilter.mujicam.insta.greentree.retrofilter";
    public static String PINKANALOG_APP = "com.camerafilter.pinkanalog";
    public static String LOMOPALA_APP = "com.camerafilter.lomopalaro";
    public static String COFFEECAM_APP = "com.camerafilter.coffeecamera.procamera";
    public static String CANONCAM_APP = "com.camerafilter.analogfilter.canoncam";
    public static String COLORCAM_APP = "com.camerafilter.colorcam";
    public static String KODAKFILM_APP = "com.camerafilter.kedakcam.insta.yellowsun.retrofilter";
    public static String GLITCHCAM_APP = "com.vhs.cam.glitch.camcorder.vhs.vintage";
    public static String COFFEE_NORMAL_APP = "com.filter.image.camera.film.polaroid.fuji";
    public static String COLLAGEPHOTO_APP = "com.mag.frame.collage.photo.editor.activity";
    public static String GREENANALOG_APP = "com.camerafilter.greenanalog.lomo.retro.filmfilter";
    public static String NEWYORK_APP = "com.camerafilter.newyorkanalog.lomo.retro.filmfilter";
    public static String PARISANALOG_APP = "com.camerafilter.parisanalog";
    public static String NINERIGHT_APP = "com.camerafilter.analogfilter.fujicam.nineeightcam";
    public static String PHOTOGRAGH_APP = "com.camerafilter.drakroomfilter.photogragher";
    public static String POLOIMAGE_APP = "com.pinklook.camerafilter.analogfilm.carbonapp";
}

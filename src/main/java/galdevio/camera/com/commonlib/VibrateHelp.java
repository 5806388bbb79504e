/*
 * Starts short or patterned vibration through the system Vibrator and can cancel it. Each start
 * stores the service in the static vibrator so stop() can reach it; stop() before any start does
 * nothing. Failures are printed and swallowed.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {

    public static Vibrator vibrator;

    public static void vSimple(Context ctx) {
        // The default pulse is 20 ms.
        vSimple(ctx, 20);
    }

    public static void vSimple(Context ctx, int ms) {
        try {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(ms);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param ctx
     * @param pattern  : 震动模式，单位ms
     * @param repeated : 重复开始的下标，-1 表示不重复
     */
    public static void vComplicated(Context ctx, long[] pattern, int repeated) {
        try {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(pattern, repeated);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

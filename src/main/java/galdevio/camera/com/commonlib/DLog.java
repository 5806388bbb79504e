/*
 * Provides an error-log call that does nothing with its message.
 */
package galdevio.camera.com.commonlib;

public class DLog {

    public static void e(String msg) {
    }
}

// Stand-in for the camera device (not rebuilt): remembers whether it is open, which way it faces
// and its focus mode.
package org.wysaid.camera;

public class CameraInstance {
    private static CameraInstance instance;
    private boolean open;
    private int facing;
    private String focusMode = "";

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    public void tryOpenCamera(int facing) {
        this.facing = facing;
        open = true;
    }

    public void stopCamera() {
        open = false;
    }

    public boolean isCameraOpened() {
        return open;
    }

    public int getFacing() {
        return facing;
    }

    public void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }
}

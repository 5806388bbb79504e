// Replacement for the album picker library (not usable here): one picked image file.
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    /** The file's path. */
    public String getPath() {
        return path;
    }
}

/*
 * Builds file locations for captured and cached images, writes bitmaps to them, registers saved
 * files with the device media store, and holds small bitmap and file-copy helpers. Save calls get
 * their folder from getSavedPath, which picks public DCIM/galdevio when external storage is
 * mounted and a private app folder otherwise. They then hand the bitmap to BitmapUtils.saveBitmap.
 * The async savers write on a new thread and post the listener to the main looper of the given
 * context, while the listener form of savePhoto runs wholly on the caller's thread. Passing
 * needScan makes a save call scanPhotos after the write, which inserts a media store row and sends
 * a scanner broadcast.
 */
package galdevio.camera.com.commonlib;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.FileUtils;

public class SavePhotoUtil {

    /**
     * Callback for the save helpers. savePhoto with a listener passes whether the write succeeded;
     * the async saves pass true whatever the write did, and path is null for list saves.
     */
    public static interface photoSaveListener {
        public void save(boolean succes, String path);
    }

    // 获取Cache目录下堆照片
    public static File getCacheImageDirecotoryPath() {
        // Creates the cacheimage folder under FileUtils.getAppPath() when it is missing and
        // returns it either way; clearCacheImageDirectory deletes this same folder, so files
        // handed out from here last only until that call.
        File file = new File(FileUtils.getAppPath() + "cacheimage");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取/Cache/ 下面的
     *
     * @param strFileName
     * @return
     */
    public static File getCacheImageFile(String strFileName) {
        // Falls back to capture.jpg when strFileName is null, so every caller that passes null
        // shares one path inside the cache folder.
        File file = new File(getCacheImageDirecotoryPath().getAbsolutePath(),
                "capture.jpg");
        if (strFileName != null) {
            file = new File(getCacheImageDirecotoryPath().getAbsolutePath(),
                    strFileName);
        }
        try {
            // Any existing file at the path is deleted so the caller starts from an empty slot;
            // the boolean from delete is not checked, so a file that could not be removed stays in
            // place.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

        return file;
    }

    /**
     * Same path choice as the one-argument overload, but the existing file is removed only when
     * isAutoDelete is true, so a caller can get back an earlier capture without erasing it.
     */
    public static File getCacheImageFile(Context context, boolean isAutoDelete, String strFileName) {
        File file = new File(getCacheImageDirecotoryPath().getAbsolutePath(),
                "capture.jpg");
        if (strFileName != null) {
            file = new File(getCacheImageDirecotoryPath().getAbsolutePath(),
                    strFileName);
        }
        try {
            if (isAutoDelete) {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * 获取DIC路径下的照片存放目录
     *
     * @return
     */
    public static String getSavedPath(Context context) {
        // The mounted state picks the folder: public DCIM/galdevio when mounted, otherwise a private
        // app folder.
        boolean haveSdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Log.v(TAG, "savePhotoToolbHaveSdcard :" + haveSdcard);
        String strPath = getDefaultPath(context, haveSdcard);
        return strPath;
    }

    public static String getDefaultPath(Context context, boolean adjustNav) {
        String strPath = "";
        // true gives the public DCIM/galdevio/ path, with a trailing separator. false gives the
        // private "swwwcam" folder, without one. Callers join names with new File(dir, name),
        // which copes with both.
        if (adjustNav) {
            strPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "galdevio" + File.separator;

            File mediaStorageDir = new File(strPath);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
        } else {
            strPath = context.getDir("swwwcam", Context.MODE_PRIVATE).getAbsolutePath();
            File file = new File(strPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return strPath;
    }

    /**
     * Builds a name only and creates no folder; no separator follows "/Glitch", so the result is a
     * file directly in Pictures whose name starts with Glitch, as in Pictures/Glitch<millis>.MPEG.
     */
    public static String getGlitchCamVideoPath() {
        String rr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + "/Glitch";
        return rr + System.currentTimeMillis() + ".MPEG";
    }

    public static File getKdakCamImagePath(Context context, String fileName) {
        String mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // Makes Pictures/KDAKCAM when it is missing and returns fileName inside it; unlike the
        // get*ImageFile helpers, an existing file at that path is left untouched.
        File rr = new File(mediaStorageDir, "KDAKCAM");
        if (!rr.exists()) {
            rr.mkdirs();
        }
        return new File(rr.getAbsolutePath(), fileName);
    }

    public static File getSaveImageFile(Context context, String strFileName) {
        String strPath = getSavedPath(context);
        File file = null;
        // With a null strFileName, file stays null, file.exists() throws inside the try, the catch
        // swallows it and the method returns null.
        if (strFileName != null) {
            file = new File(strPath, strFileName);
        }
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
        return file;
    }

    public static File getUserImageFile(Context context, String strFileName) {
        // The default name is usercapture plus the current millisecond time, so calls without a
        // name get distinct files unless two land in the same millisecond.
        File file = new File(getUserImageDirecotoryPath(context).getAbsolutePath(),
                "usercapture" + System.currentTimeMillis() + ".jpg");
        if (strFileName != null) {
            file = new File(getUserImageDirecotoryPath(context).getAbsolutePath(),
                    strFileName);
        }
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
        return file;
    }

    public static File getNormalHiddenImageDirecotoryPath(Context context) {
        // Fixed folder AnalogFilm/.cacheimage under the external storage root, created on first
        // use.
        String strPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AnalogFilm/.cacheimage";
        File file = new File(strPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getUserImageDirecotoryPath(Context context) {
        // Uses the same cacheimage folder name as getCacheImageDirecotoryPath but is rooted at
        // FileUtils.getAppPath(context); whether both resolve to one place depends on FileUtils.
        File file = new File(FileUtils.getAppPath(context) + "cacheimage");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 保存相片
     *
     * @param context
     * @param fileName
     * @param b
     * @return
     */
    public static File savePhoto(Context context, String fileName, Bitmap b) {
        File mediaStorageDir;
        // The target is fileName inside getSavedPath, so the folder follows the mount state at the
        // moment of the call.
        mediaStorageDir = new File(getSavedPath(context), fileName);
        Log.v(TAG, "savePhotoToolmediaStorageDir :" + mediaStorageDir);
        // Write failures are only printed; the File is returned whether or not the bitmap reached
        // disk, so this value cannot show success.
        try {
            BitmapUtils.saveBitmap(b, mediaStorageDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStorageDir;
    }

    public static File getNormalHiddenImageFile(Context context, String strFileName) {
        // Same default-name and delete-before-return rules as getUserImageFile, applied to the
        // AnalogFilm/.cacheimage folder.
        File file = new File(getNormalHiddenImageDirecotoryPath(context).getAbsolutePath(),
                "usercapture" + System.currentTimeMillis() + ".jpg");
        if (strFileName != null) {
            file = new File(getNormalHiddenImageDirecotoryPath(context).getAbsolutePath(),
                    strFileName);
        }
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

        return file;
    }

    public static boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // The extension is the text after the last dot, lowercased; for example "shot.JPEG" gives
        // "jpeg" and the method returns true. With no dot, lastIndexOf gives -1, the substring
        // starts at 0 and the whole name is compared, so a bare "png" also counts. A null fName
        // throws NullPointerException.
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        }

        return isImageFile;
    }

    /**
     * Photo normal save image path
     *
     * @param context
     * @return
     */
    public static File getSavedImagePath(Context context) {
        File mediaStorageDir;

        // Only builds the path HD4K<millis>.jpg in the saved folder; nothing is written, created
        // or deleted here.
        mediaStorageDir = new File(getSavedPath(context),
                "HD4K" + System.currentTimeMillis() + ".jpg");

        return mediaStorageDir;
    }

    public static String photoSavedPath = "";
    /**
     * Log tag shared by every Log call in this class.
     */
    public static final String TAG = "savePhotoTool";

    /**
     * Delegates with needScan false, so the file is not added to the media store. The synchronized
     * lock covers only starting the worker thread, so writes from separate calls may overlap.
     */
    public static synchronized void savePhotoAsync(final Context context,
                                                   final Bitmap mb, final String filepath, final photoSaveListener saveListener) {
        savePhotoAsync(context, mb, false, filepath, saveListener);
    }

    public static synchronized void savePhotoListAsync(final Context context,
                                                       final ArrayList<Bitmap> bitmaplist, final ArrayList<String> filepathlist, final photoSaveListener saveListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Bitmaps are written in list order, each to the path at the same index, so
                // filepathlist must hold at least as many entries as bitmaplist; extra paths are
                // ignored.
                for (int i = 0; i < bitmaplist.size(); i++) {
                    BitmapUtils.saveBitmap(bitmaplist.get(i), new File(filepathlist.get(i)));
                }
                // The listener runs on the context's main looper after the last write and receives
                // true with a null path, whatever saveBitmap returned.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (saveListener != null) {
                            saveListener.save(true, null);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param context
     * @param mb
     * @param needScan 是否扫描到相册
     */
    public static synchronized void savePhotoAsync(final Context context,
                                                   final Bitmap mb, final boolean needScan,
                                                   final String filepath, final photoSaveListener saveListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File b = null;
                // A null filepath means img<millis>.jpg in getSavedPath, resolved on the worker
                // thread when the write happens.
                if (filepath == null) {
                    String strPath = getSavedPath(context);
                    String strFileName = "img" + System.currentTimeMillis()
                            + ".jpg";
                    b = new File(strPath, strFileName);
                } else {
                    b = new File(filepath);
                }
                BitmapUtils.saveBitmap(mb, b);
                // Scanning comes after the write so the media store sees the finished file.
                if (needScan) {
                    scanPhotos(b.getAbsolutePath(), context);
                }
                // b is assigned in two branches, so a final copy is needed for the anonymous
                // Runnable to capture it.
                final File file = b;
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (saveListener != null) {
                            // Success is reported as true regardless of what saveBitmap returned.
                            saveListener.save(true, file.getAbsolutePath());
                        }
                    }
                });
            }
        }).start();
    }

    public static File savePhoto(Context context, Bitmap mb) {
        File mediaStorageDir;
        String strPath = getSavedPath(context);
        // Synchronous save to img<millis>.jpg in the saved folder; as with the named overload,
        // failures are printed and the File is returned anyway.
        String strFileName = "img" + System.currentTimeMillis() + ".jpg";
        mediaStorageDir = new File(strPath, strFileName);
        Log.v(TAG, "savePhotoToolmediaStorageDir :" + mediaStorageDir);
        try {
            BitmapUtils.saveBitmap(mb, mediaStorageDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaStorageDir;
    }

    /**
     * @param context
     * @param mb
     * @param needScan 是否扫描到相册
     */
    public static synchronized void savePhoto(final Context context, Bitmap mb,
                                              final boolean needScan,
                                              final String filepath, final photoSaveListener saveListener) {
        // Runs on the caller's thread, unlike savePhotoAsync. The default name here ends in .png,
        // while the other default-named saves use .jpg; the written format is decided by
        // BitmapUtils.
        File b = null;
        if (filepath == null) {
            String strPath = getSavedPath(context);
            String strFileName = "img" + System.currentTimeMillis()
                    + ".png";
            b = new File(strPath, strFileName);
        } else {
            b = new File(filepath);
        }
        // The boolean from saveBitmap reaches the listener, making this the one save method whose
        // callback reflects whether the write worked.
        boolean saved = BitmapUtils.saveBitmap(mb, b);
        // The scan runs even when saved is false.
        if (needScan) {
            scanPhotos(b.getAbsolutePath(), context);
        }
        if (saveListener != null) {
            saveListener.save(saved, b.getAbsolutePath());
        }
    }

    /**
     * create the photo scan to photo library
     *
     * @param filePath
     * @param context
     */
    public static void scanPhotos(String filePath, Context context) {
        // Each step catches its own exceptions, so a failed media store insert does not stop the
        // broadcast.
        Log.e(TAG, "Filepath : " + filePath);
        scanPhotos1(filePath, context);
        scanPhotos2(filePath, context);
        scanPhotos3(filePath, context);
    }

    public static void scanPhotos1(String filePath, Context context) {
        try {
            Log.e(TAG, "scanPhotos1");
            ContentValues values = new ContentValues();
            // The row is keyed by the absolute path in DATA, with DATE_TAKEN from the file's
            // modification time, which File.lastModified gives as 0 for a missing file. Each call
            // inserts a new row; this code does not look for an existing one.
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            File file = new File(filePath);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
                    file.lastModified());
            context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);

            context.getContentResolver().notifyChange(
                    Uri.parse("file://" + filePath), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scanPhotos2(String filePath, Context context) {
        try {
            Log.e(TAG, "scanPhotos2");
            // Asks the media scanner to read this single file through a broadcast.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scanPhotos3(String filePath, Context context) {
        try {
            // This step only logs and performs no scan.
            Log.e(TAG, "scanPhotos3");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void scanPhotoDir(Context context) {
        // Scans the whole Pictures/SweetCam folder through the scan-dir action string; the save
        // methods in this class write elsewhere.
        String rr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + "/SweetCam";
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");
        File file = new File(rr);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static void clearCacheImageDirectory(Context context) {
        try {
            // Deletion errors are printed and swallowed; the next getCacheImageDirecotoryPath call
            // recreates the folder.
            FileUtils.deleteDirectory(getCacheImageDirecotoryPath());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getScaleBitmap(Bitmap mCurBitmap) {
        Bitmap nb;
        int bheight = mCurBitmap.getHeight();
        int bwidth = mCurBitmap.getWidth();
        float bfloat = (float) ((float) bwidth / (float) bheight);
        int maxLength = 1920;
        // Only images with a side over 1920 are resized, giving the longer side 1920 and keeping
        // the ratio. For 4000x3000 the ratio is 1.333, the else branch sets height
        // (int)(1920/1.333) = 1440 and width 1920; for 3000x4000 the ratio 0.75 gives width 1440
        // and height 1920. A square takes the else branch and becomes 1920x1920.
        if (bwidth > maxLength || bheight > maxLength) {
            if (bfloat < 1) {
                bwidth = (int) (maxLength * bfloat);
                bheight = maxLength;
            } else {
                bheight = (int) (maxLength / bfloat);
                bwidth = maxLength;
            }
        }
        // scaleImageTo is called even when the size is unchanged, so a 1280x720 bitmap is passed
        // through at its own size.
        nb = BitmapUtils.scaleImageTo(mCurBitmap, bwidth, bheight);
        return nb;
    }

    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        // An IOException from open leaves bm null; one from close is swallowed after decoding, so
        // the decoded bitmap is still returned. decodeStream itself returns null for data it
        // cannot decode.
        AssetManager asm = context.getAssets();
        InputStream is = null;
        Bitmap bm = null;
        try {
            is = asm.open(strName);
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {

        }
        return bm;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            // bytesum counts copied bytes and is printed after each chunk; it plays no part in the
            // result.
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source returns false without touching newPath; an existing target is
            // overwritten because FileOutputStream truncates it.
            if (oldfile.exists()) { //文件存在时
                // Both streams are closed when the copy ends or fails.
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     */
    public static void copyFolder(String oldPath, String newPath) {
        try {
            (new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹
            // The target folder is made first; when oldPath is not a readable directory, list()
            // returns null, the loop throws, and the catch below leaves an empty target folder.
            File oldDir = new File(oldPath);
            String[] file = oldDir.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // The join works whether oldPath has a trailing separator or not.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    // Each file is copied into newPath under its own name, overwriting a
                    // same-named file there.
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" +
                                 (temp.getName()).toString())) {
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                if (temp.isDirectory()) { //如果是子文件夹
                    // Subfolders are copied by recursion with "/" joins, so the whole tree is
                    // mirrored depth-first.
                    copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            }
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
        }
    }


    // look up the media store content uri of an image by its file path
    public static Uri getPhotoUriByPath(Context context, String sPath) {
        Uri uri_temp = null;
        try {
            // A null or empty path returns null without querying.
            if (!TextUtils.isEmpty(sPath)) {
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // The path is bound as a selection argument and matched exactly against DATA.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(),
                        new String[]{sPath},
                        null
                );
                int index = 0;
                // When several rows share the path, the loop keeps the ID of the last one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // 轮询取出ID字段
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp1 = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    android.util.Log.d(TAG, "uri_temp is " + uri_temp1);
                    if (uri_temp1 != null) {
                        uri_temp = uri_temp1;
                    }
                }
            }
        } catch (Exception e) {
        }
        return uri_temp;
    }
}

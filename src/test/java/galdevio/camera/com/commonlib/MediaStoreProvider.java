/*
 * A provider used by the tests in place of the media store, backed by one in-memory SQLite table
 * with _id, _data and datetaken columns. insert returns the given URI with the new row id
 * appended, and query runs on that table with the caller's projection, selection and order; the
 * URI never picks a table. delete and update change nothing and report zero rows.
 */
package galdevio.camera.com.commonlib;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Test helper: the device's media store as one SQLite table of image rows. */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // SQLiteDatabase.create(null) opens an in-memory database, so its rows last only as long
        // as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert returns the new row id, or -1 on failure, and that value is appended as
        // is; AUTOINCREMENT makes the first id 1.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("images", projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

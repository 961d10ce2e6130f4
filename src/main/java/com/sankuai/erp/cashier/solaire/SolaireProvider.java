/*
 * Exposes the Solaire table through one content URI, and SolaireHelper makes its writes through
 * it. Each operation matches the URI against that single path, opens the database through the
 * SolaireHelper singleton and runs the matching SQLite call on the whole table with any
 * caller-supplied selection. Any other URI throws IllegalArgumentException. Insert and update
 * notify observers of the changed URI.
 */
package com.sankuai.erp.cashier.solaire;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 描述：Solaire操作
 */

public class SolaireProvider extends ContentProvider {

    public static final String AUTHORITY = "com.solaire.platform.provider";

    public static final String DEVICE_INFO_PATH = "deviceinfo";

    private static final String LOG_TAG = "FamilyMealsProvider";
    private static final int CODE_DEVICE_INFO = 0;


    /**
     * Built from AUTHORITY and DEVICE_INFO_PATH, so it matches CODE_DEVICE_INFO in the matcher.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DEVICE_INFO_PATH);

    /**
     * NO_MATCH is returned for unregistered URIs, which sends every method to its default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, DEVICE_INFO_PATH, CODE_DEVICE_INFO);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (URI_MATCHER.match(uri)) {
            case CODE_DEVICE_INFO:
                Logger2.debug(LOG_TAG, "FAMILY_MEALS_INFO query, uri:" + uri);
                final SQLiteDatabase database = SolaireHelper.getInstance().getReadableDatabase();
                // The cursor is returned open; the caller must close it, as SolaireHelper does
                // after counting.
                return database.query(SolaireHelper.SolaireTable.TABLE_NAME, projection,
                        selection, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URI_MATCHER.match(uri)) {
            case CODE_DEVICE_INFO:
                Logger2.debug(LOG_TAG, "FAMILY_MEALS_INFO insert, uri:" + uri);
                final SQLiteDatabase database = SolaireHelper.getInstance().getWritableDatabase();
                // ID is the null-column hack, so an empty ContentValues still inserts a row with a
                // null id and autoincrement assigns one.
                final long id = database.insert(SolaireHelper.SolaireTable.TABLE_NAME, SolaireHelper.SolaireTable.ID, values);
                // insert returns -1 on failure, so the returned and notified URI then ends in /-1.
                Uri itemUri = ContentUris.withAppendedId(uri, id);
                BaseApplication.getInstance().getContentResolver().notifyChange(itemUri, null);
                return itemUri;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case CODE_DEVICE_INFO:
                Logger2.debug(LOG_TAG, "FAMILY_MEALS_INFO delete, uri:" + uri);
                final SQLiteDatabase database = SolaireHelper.getInstance().getWritableDatabase();
                // A null selection deletes all rows, which SolaireHelper relies on when it
                // replaces extra rows.
                return database.delete(SolaireHelper.SolaireTable.TABLE_NAME, selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case CODE_DEVICE_INFO:
                Logger2.debug(LOG_TAG, "FAMILY_MEALS_INFO update, uri:" + uri);
                final SQLiteDatabase database = SolaireHelper.getInstance().getWritableDatabase();
                // Returns the number of rows changed; a null selection updates every row.
                int rows = database.update(SolaireHelper.SolaireTable.TABLE_NAME, values, selection, selectionArgs);
                BaseApplication.getInstance().getContentResolver().notifyChange(uri, null);
                return rows;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

}

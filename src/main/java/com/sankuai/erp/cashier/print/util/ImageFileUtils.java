/*
 * Resolves content, document and file Uris to filesystem paths, and downsamples an image file into
 * a PNG in a fixed external-storage folder. Path resolution dispatches on Uri kind and authority,
 * and for content providers it reads the data column through queryDataColumn. Compression is an
 * RxJava chain. On an io thread it decodes the bounds, picks a sample size with
 * calculateSampleSize, decodes the image and writes a PNG named from the source via
 * stripExtension. The result then goes to a FileResultCallback on the main thread.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;

/**
 * @description : 文件操作工具类
 */
public class ImageFileUtils {

    /**
     * Pixel bound used for both width and height when choosing the sample size; images within
     * 400x400 are decoded at full size.
     */
    private static final int MAX_IMAGE_SIZE = 400;

    /**
     * Relative to the external storage root. Every compressed file lands here, so a later source
     * with the same base name replaces the earlier output.
     */
    private static final String BILL_SRC_DIR = "meituan/erp/print/billSrc/";

    /**
     * Returns null for a null Uri, a non-primary storage volume, an unknown media type, a document
     * authority not handled below, or a scheme other than content or file.
     */
    public static String getPathFromUri(final Context context, final Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // External storage document ids look like "primary:DCIM/a.jpg"; the part before
                // the colon names the volume, so that id yields the external storage directory
                // plus "/DCIM/a.jpg".
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                } else {
                    return null;
                }
            }
            // DownloadsProvider
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a number, so a non-numeric id throws
                // NumberFormatException out of this method.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids pair a type with a row id; for example "image:42" selects the
                // images table and queries _id 42.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri;
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        return null;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};

                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // Return the remote address
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }

            // Any other content Uri is queried directly for its data column, which gives null when
            // the provider returns no row.
            return queryDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Reads the DATA column of the first matching row, or returns null when the query gives no
     * cursor or no rows. The cursor is closed on every path, including when getColumnIndexOrThrow
     * throws because the provider lacks that column.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns at once after starting the chain. Only exceptions raised while building and
     * subscribing are caught here; failures inside the chain reach the error consumer in
     * compressImageAsync.
     */
    public static void compressImage(String path, FileResultCallback callback) {
        try {
            compressImageAsync(path, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void compressImageAsync(final String path, final FileResultCallback callback) {
        // Observable.just emits the path once, so the chain produces at most a single result.
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        File srcFile = new File(path);
                        // A missing path or a directory ends the work without writing any file.
                        if (!srcFile.exists() || !srcFile.isFile()) {
                            return null;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass decodes only the dimensions into outWidth and outHeight,
                        // without allocating pixels. The second pass, after inJustDecodeBounds is
                        // reset, loads the bitmap at the chosen sample size; for example, 1000x600
                        // with sample size 4 gives 250x150.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);

                        options.inSampleSize = calculateSampleSize(options, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
                        options.inJustDecodeBounds = false;
                        Bitmap compressedImage = BitmapFactory.decodeFile(path, options);
                        // A file the decoder cannot read as an image gives null here, and no
                        // output file is created.
                        if (compressedImage == null) {
                            return null;
                        } else {
                            // 创建压缩目录
                            File tempDir = new File(Environment.getExternalStorageDirectory(), BILL_SRC_DIR);
                            if (!tempDir.exists()) {
                                tempDir.mkdirs();
                            }

                            // The output name is the source name without its last extension plus
                            // ".png"; for example, "bill.v2.jpg" becomes "bill.v2.png".
                            File compressedImageFile = new File(tempDir, stripExtension(srcFile.getName()) + ".png");
                            // An earlier output with this name is deleted and recreated empty
                            // before writing.
                            if (compressedImageFile.exists()) {
                                compressedImageFile.delete();
                                compressedImageFile.createNewFile();
                            }

                            FileOutputStream out = new FileOutputStream(compressedImageFile);
                            try {
                                // PNG is lossless, so the quality argument 100 has no effect and
                                // the size drop comes only from inSampleSize. A false return from
                                // compress yields no file.
                                boolean isSuccess = compressedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                                return isSuccess ? compressedImageFile : null;
                            } finally {
                                // The bitmap is recycled and the stream closed whether or not
                                // compress succeeded, which frees native pixel memory on the
                                // worker thread.
                                compressedImage.recycle();
                                out.close();
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    // Runs on the main thread; with no callback the result is dropped and nothing
                    // is logged.
                    @Override
                    public void accept(File compressedImage) throws Exception {
                        if (callback == null) {
                            return;
                        }
                        if (compressedImage == null) {
                            callback.onFileReady(null);
                            SdkLog.info(ImageFileUtils.class.getSimpleName(), "The pic compressing is failed!");
                        } else {
                            callback.onFileReady(compressedImage);
                            SdkLog.info(ImageFileUtils.class.getSimpleName(), "The pic compress successful, pic : " + compressedImage.getAbsolutePath());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged here; the callback is not invoked on this path.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SdkLog.info(ImageFileUtils.class.getSimpleName(), "There has some errors:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the larger of height/reqHeight and width/reqWidth, rounded up, and raises an odd
     * result above 1 to the next even number. Example: a 1000x600 image with 400 gives ceil(600/400)=2 and
     * ceil(1000/400)=3, so 3, which becomes 4.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // An image no larger than 400 in both dimensions, such as 300x200, keeps a sample size of
        // 1, and the final step leaves 1 unchanged.
        if (width > reqWidth || height > reqHeight) {
            // calculate sample size
            final int widthRatio = (int) Math.ceil((double) height / (double) reqHeight);
            final int heightRatio = (int) Math.ceil((double) width / (double) reqWidth);

            // choose the larger ratio as inSampleSize
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize > 1 && inSampleSize % 2 == 1 ? inSampleSize + 1 : inSampleSize;
    }

    /**
     * Cuts at the last dot, so "a.tar.gz" gives "a.tar" and ".png" gives an empty string.
     */
    private static String stripExtension(String str) {
        // Handle null case specially.
        if (str == null) {
            return str;
        }
        // Get position of last '.'.
        int pos = str.lastIndexOf(".");
        // If there wasn't any '.' just return the string as is.
        if (pos > -1 && pos < str.length()) {
            return str.substring(0, pos);
        }
        return str;
    }

}

/*
 * Downloads a URL into a local file using a shared OkHttpClient, copying the response body in 4 KB
 * chunks after checking that the data partition has at least 100 MB free.
 */
package com.meituan.android.common.horn;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloader {
    private static OkHttpClient httpClient = new OkHttpClient();

    public static Boolean download(String downloadURL, File file) throws Exception {

        if (file == null || TextUtils.isEmpty(downloadURL)) {
            return false;
        }
        // The space check runs before the file is created, and below 100 MB it throws instead of
        // returning false.
        Double availableSpaceMb = getAvailableSpaceMb();
        if (availableSpaceMb < 100) {
            throw new Exception("Rom space is less than 100M");
        }
        file.createNewFile();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            Request request = new Request.Builder().url(downloadURL).build();
            Response response = httpClient.newCall(request).execute();

            // A non-successful response closes the body and returns false without writing any
            // bytes.
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            byte[] buf = new byte[4096];
            inputStream = response.body().byteStream();
            outputStream = new FileOutputStream(file);
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static double getAvailableSpaceMb() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Integer arithmetic truncates before the conversion to double. For example, 51200 free
        // blocks of 4096 bytes give 209715200 bytes, which divide down to 200 MB.
        return availableBlocks * blockSize / 1024 / 1024;
    }
}

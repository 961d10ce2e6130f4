/*
 * Receives the file produced by ImageFileUtils.compressImage, delivered on the main thread.
 */
package com.sankuai.erp.cashier.print.util;

import java.io.File;

public interface FileResultCallback {

    void onFileReady(File file);

}

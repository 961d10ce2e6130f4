/*
 * Runnable that downloads one URL into a local file with resume support, run on the shared pool by
 * the download service. At start it reads a JSON state file holding break point, total size, a
 * completion flag and retry count; if the file on disk still has the saved total length it either
 * reports completion at once or requests only the remaining byte range. The response body is
 * streamed into a RandomAccessFile, state is rewritten every megabyte and progress goes to the
 * service at most every 1.5 seconds. Socket errors re-enter startDownload from the last saved
 * offset up to ten times; completion and failures end with a notification to the service's
 * listeners, while cancellation only removes the task.
 */
package com.meituan.android.downloadmanager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.downloadmanager.model.DownloadInfo;
import com.meituan.android.downloadmanager.model.DownloadStateData;
import com.meituan.android.downloadmanager.report.DownloadReporter;
import com.meituan.android.downloadmanager.retrofit.DownloadApi;
import com.meituan.android.downloadmanager.util.DownloadPathUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

public class DownloadWorker implements Runnable {
    private DownloadInfo downloadInfo;
    private MultiDownloadService service;
    private Call<ResponseBody> call;

    /**
     * Start of the current request and, while writing, the last position saved to the state file;
     * bytes after it are not persisted, so a restart may fetch up to one megabyte again.
     */
    private long resumeOffset;
    /**
     * Starts at 0 for each new worker, even when a saved state carries a count, and grows across
     * the recursive retries of one worker.
     */
    private int retryCount;
    private String filePath;
    /**
     * Volatile because the service's cancelTask can set it from a binder thread while the pool
     * thread checks it after every chunk.
     */
    private volatile boolean cancelled;
    private Gson gson;

    //最大重连10次
    private static final int MAX_RETRY_COUNT = 10;
    //每下载1M进行一次状态保存-断点续传
    private static final long SAVE_INTERVAL_BYTES = 1024 * 1024;
    //每隔1500毫秒回调一次进度
    private static final long PROGRESS_INTERVAL_MS = 1500;

    /**
     * The path comes from destDir and the URL; when that gives an empty path, DownloadPathUtils
     * picks a fallback location from the service context.
     */
    DownloadWorker(DownloadInfo downloadInfo, MultiDownloadService service) {
        this.downloadInfo = downloadInfo;
        this.service = service;
        this.filePath = DownloadPathUtils.getFilePath(downloadInfo.destDir, downloadInfo.url);
        if (TextUtils.isEmpty(this.filePath)) {
            this.filePath = DownloadPathUtils.getFallbackFilePath(service, downloadInfo.url);
        }
        cancelled = false;
        gson = new Gson();
    }

    @Override
    public void run() {
        // State 2 keeps the service's startDownload from submitting this worker again until the
        // task ends in 3, 4 or 5.
        downloadInfo.state = 2;
        startDownload();
    }

    private void startDownload() {
        long totalBytes = 0;
        //检查文件是否存在，存在再看文件大小
        DownloadStateData state = readState();
        // A saved state is used only when the file length equals the saved total exactly; because
        // a fresh download pre-sizes the file with setLength, an unfinished file also passes and
        // resumes from breakPointBytes.
        if (state != null && state.totalBytes > 0) {
            if (isFileComplete(state.totalBytes)) {
                // 文件存在且完整
                totalBytes = state.totalBytes;
                // A finished file needs no request: both success subtypes are reported and
                // listeners get the total and the path through notifyMessage.
                if (state.isComplete) {
                    //文件完整
                    this.resumeOffset = totalBytes;
                    downloadInfo.state = 4;
                    report("success", 1, downloadInfo.url);
                    report("success", 2, downloadInfo.url);
                    service.removeTask(downloadInfo.url);
                    service.notifyTotal(downloadInfo.url, totalBytes);
                    service.notifyMessage(downloadInfo.url, filePath);
                    return;
                } else {
                    // 文件存在并且不完整
                    this.resumeOffset = state.breakPointBytes;
                }
            } else {
                //文件大小和保存的总大小不对 缺失
                this.resumeOffset = 0;
            }
        } else {
            this.resumeOffset = 0;
        }

        // The Range header asks for bytes from resumeOffset to the end, e.g. bytes=1048576- after
        // one saved megabyte, or bytes=0- for the whole file.
        call = DownloadApi.create(service).newCall(downloadInfo.url, "bytes=" + this.resumeOffset + "-");

        try {
            Response<ResponseBody> response = call.execute();
            // Only 200 or 206 with a body continue; any other status fails the task at once
            // without a retry.
            if (response.code() != 200 && response.code() != 206 || response.body() == null) {
                DownloadPathUtils.closeQuietly(response.body());
                downloadInfo.state = 5;
                service.removeTask(downloadInfo.url);
                report("other", 0, downloadInfo.url);
                service.notifyFailure(downloadInfo.url);
                return;
            }
            // A server that ignores Range sends the whole file without Content-Range, so writing
            // must start at 0 rather than at the old offset.
            if (!hasContentRange(response.headers())) {
                resumeOffset = 0;
            }

            // A full download takes the size from Content-Length, 0 if absent or unparsable; a
            // resumed one keeps the saved total, since Content-Length then counts only the
            // remaining bytes.
            if (resumeOffset == 0) {
                totalBytes = parseContentLength(response.headers());
            } else if (state != null) {
                totalBytes = state.totalBytes;
            }
            service.notifyTotal(downloadInfo.url, totalBytes);
            service.notifyProgress(downloadInfo.url, resumeOffset, totalBytes);

            // Starting over deletes the old data and state files, pre-sizes the new file to
            // totalBytes and saves offset 0 before any byte is written.
            if (resumeOffset <= 0) {
                // 需要重新下载整个文件，直接先清理一下之前的文件
                if (!TextUtils.isEmpty(filePath)) {
                    new File(filePath).delete();
                    new File(DownloadPathUtils.getStateFilePath(service, downloadInfo.url)).delete();
                }
                RandomAccessFile braf = null;
                try {
                    braf = new RandomAccessFile(filePath, "rwd");
                    braf.setLength(totalBytes);
                    resumeOffset = 0;
                    saveState(resumeOffset, totalBytes, false, retryCount);
                } catch (Exception e) {
                    downloadInfo.state = 5;
                    report("io", 0, downloadInfo.url);
                    // removeTask 会取消当前任务，下面不会再写入文件
                    service.removeTask(downloadInfo.url);
                    service.notifyFailure(downloadInfo.url);
                } finally {
                    if (braf != null) {
                        DownloadPathUtils.closeQuietly(braf);
                    }
                }
            } else {
                //续传时沿用当前的 retryCount
                saveState(resumeOffset, totalBytes, false, retryCount);
            }

            if (!cancelled && !TextUtils.isEmpty(filePath)) {
                File outputFile = new File(filePath);
                writeBody(response.body(), outputFile, resumeOffset, totalBytes);
            } else {
                DownloadPathUtils.closeQuietly(response.body());
            }
        } catch (Exception e) {
            downloadInfo.state = 5;
            service.removeTask(downloadInfo.url);
            if (e instanceof SocketTimeoutException) {
                report("timeout", 0, downloadInfo.url);
                service.notifyFailure(downloadInfo.url);
            } else {
                report("other", 0, downloadInfo.url);
                service.notifyFailure(downloadInfo.url);
            }
        }
    }

    /**
     * Streams the body into the file from startPosition and settles the outcome. A retry calls
     * startDownload from inside this method on the same thread, so each retry nests one level
     * deeper, up to MAX_RETRY_COUNT.
     */
    private void writeBody(final ResponseBody body, final File file, long startPosition, final long totalBytes) {
        //当前时间
        long lastSaveTime = System.currentTimeMillis();
        // From here on resumeOffset is the last persisted position, which the retry path below
        // resumes from.
        resumeOffset = startPosition;

        InputStream inputStream = body.source();
        //文件写入
        RandomAccessFile rndFile = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            //读写文件内容同步rwd
            rndFile = new RandomAccessFile(file, "rwd");
            rndFile.seek(startPosition);
            byte[] b = new byte[4096];
            int rn;
            long total = startPosition;
            //从断点处开始不停读取下载源文件的流
            while ((rn = inputStream.read(b)) > 0) {
                //写入到本地文件
                rndFile.write(b, 0, rn);
                total += rn;
                // With full 4096-byte reads from offset 0, the 256th read brings total to 1048576
                // and triggers the first save; later saves follow each further megabyte.
                if (total - resumeOffset >= SAVE_INTERVAL_BYTES) {
                    resumeOffset = total;
                    saveState(resumeOffset, totalBytes, false, retryCount);
                }

                if (System.currentTimeMillis() - lastSaveTime > PROGRESS_INTERVAL_MS) {
                    if (total > totalBytes) {
                        total = totalBytes;
                    }
                    service.notifyProgress(downloadInfo.url, total, totalBytes);
                    lastSaveTime = System.currentTimeMillis();
                }

                // Checked after the chunk is written, so at most one more chunk reaches the file
                // after cancel.
                if (cancelled) {
                    break;
                }
            }
            // This is reached when read returns 0 or -1. Saving with isComplete set makes a later
            // start take the early return. A stream that ends short of a known total fails instead.
            if (!cancelled && totalBytes > 0 && total < totalBytes) {
                // Caught below as a non-socket error, so a stream that ends short fails the task
                // rather than being retried.
                throw new IOException("stream ended at " + total + " of " + totalBytes);
            }
            if (!cancelled) {
                resumeOffset = totalBytes;
                downloadInfo.state = 4;
                saveState(resumeOffset, totalBytes, true, retryCount);
                // Only subtype 1 is reported here, whereas the early return in startDownload
                // reports subtypes 1 and 2.
                report("success", 1, downloadInfo.url);
                service.removeTask(downloadInfo.url);
                service.notifyMessage(downloadInfo.url, filePath);
            }
        } catch (Exception e) {
            // An exception after cancel is counted as cancellation, not as a failure.
            if (!cancelled) {
                downloadInfo.state = 5;
                // Only socket-level errors are retried, and the task stays registered in the
                // service during the retry.
                if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                    //网络异常
                    if (retryCount < MAX_RETRY_COUNT) {
                        //重新建立一次已存在的旧的通信流，停止之前的call，开始新的call
                        if (call != null) {
                            call.cancel();
                        }
                        // The tenth socket error still retries, raising retryCount from 9 to 10;
                        // the eleventh finds 10, fails the check and ends the task.
                        retryCount++;
                        try {
                            // The saved offset is the last megabyte boundary reached, so the
                            // retried request fetches again any bytes written after it.
                            saveState(resumeOffset, totalBytes, false, retryCount);
                            //递归调用startDownload重新进行一次下载流的建立
                            startDownload();
                        } catch (Exception ee) {
                            report("io", 0, downloadInfo.url);
                            service.notifyFailure(downloadInfo.url);
                        }
                    } else {
                        service.removeTask(downloadInfo.url);
                        if (e instanceof SocketTimeoutException) {
                            report("timeout", 0, downloadInfo.url);
                            service.notifyFailure(downloadInfo.url);
                        } else {
                            report("other", 0, downloadInfo.url);
                            service.notifyFailure(downloadInfo.url);
                        }
                    }
                } else {
                    service.removeTask(downloadInfo.url);
                    // Disk errors and short streams are reported as io, anything else as other.
                    report(e instanceof IOException ? "io" : "other", 0, downloadInfo.url);
                    service.notifyFailure(downloadInfo.url);
                }
            } else {
                // 已取消
                downloadInfo.state = 3;
                service.removeTask(downloadInfo.url);
            }
        } finally {
            // Runs only after any nested retry has returned, so this attempt's stream, file and
            // body stay open until the retry finishes.
            DownloadPathUtils.closeQuietly(inputStream);
            DownloadPathUtils.closeQuietly(rndFile);
            DownloadPathUtils.closeQuietly(body);
        }
    }

    /**
     * Sets the flag first so the write loop stops, then cancels the in-flight call; call stays
     * null until startDownload creates it.
     */
    void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Each call replaces the state file with one JSON record of offset, total, completion flag and
     * retry count; an IOException goes to the caller.
     */
    private void saveState(long offset, long totalBytes, boolean isComplete, int retryCount) throws IOException {
        DownloadStateData stateData = new DownloadStateData();
        stateData.retryCount = retryCount;
        stateData.isComplete = isComplete;
        stateData.breakPointBytes = offset;
        stateData.totalBytes = totalBytes;
        writeStateFile(gson.toJson(stateData));
    }

    /**
     * Returns null when no state file exists or its content fails to parse, which startDownload
     * treats as a fresh download.
     */
    private DownloadStateData readState() {
        File file = new File(DownloadPathUtils.getStateFilePath(service, downloadInfo.url));
        if (file.exists()) {
            String state = DownloadPathUtils.readFile(file);
            try {
                return gson.fromJson(state, DownloadStateData.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private void writeStateFile(String state) throws IOException {
        File file = new File(DownloadPathUtils.getStateFilePath(service, downloadInfo.url));
        if (!file.exists()) {
            file.createNewFile();
        }
        DownloadPathUtils.writeFile(file, state);
    }

    /**
     * False for an empty path or a missing file; otherwise true only when the file length equals
     * the given total exactly.
     */
    private boolean isFileComplete(long totalBytes) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return file.exists() && totalBytes == file.length();
        }
        return false;
    }

    /**
     * The header name is compared case-insensitively.
     */
    private boolean hasContentRange(List<Header> headers) {
        if (DownloadPathUtils.isEmpty(headers)) {
            return false;
        }

        for (Header header : headers) {
            if (header != null && "Content-Range".equalsIgnoreCase(header.getName())) {
                return true;
            }
        }

        return false;
    }

    private long parseContentLength(List<Header> headers) {
        long total = 0;
        if (!DownloadPathUtils.isEmpty(headers)) {
            for (Header header : headers) {
                // The name match here is exact, so only the spelling Content-Length is read; a
                // value that fails to parse is skipped and the search goes on.
                if (header != null && TextUtils.equals("Content-Length", header.getName())) {
                    try {
                        total = Long.parseLong(header.getValue());
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return total;
    }

    /**
     * Every event carries the task's reportType along with the given type and subtype.
     */
    private void report(String type, int subType, String url) {
        DownloadReporter.send(DownloadReporter.create(type, subType, downloadInfo.reportType, url));
    }
}

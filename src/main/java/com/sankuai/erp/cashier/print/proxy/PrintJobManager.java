/*
 * Parses a JSON array of scheduled print jobs, converts each one to a PrintJob and adds it to the
 * PrinterProxy queue. If the proxy already reports a job as DONE, it reports that status instead
 * of printing again. Status changes come back through notifyJobStatus, which starts a report to
 * the Local Server through PrintServiceBusiness and then calls the JobStatusCallback registered
 * under that jobId. Feed-line counts come from default SharedPreferences on every conversion and
 * are matched by puid prefix. Listeners live in one static map shared by all callers.
 */
package com.sankuai.erp.cashier.print.proxy;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintFeedLineTO;
import com.sankuai.erp.cashier.print.bean.ScheduleJobTO;
import com.sankuai.erp.cashier.print.util.PreferenceHelper;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打印任务管理
 */
public class PrintJobManager {

    private static final String LOG_TAG = "PrintJobManager";
    /** 打印状态监听，按 jobId 区分 */
    private static Map<String, WeakReference<JobStatusCallback>> jobListeners =
            new ConcurrentHashMap<>();

    /**
     * 解析打印任务数据并执行
     */
    static void printJobsFromJson(final String jobMag) {
        if (jobMag == null) {
            SdkLog.error(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 2 printJobFromLs ===> \u6253\u5370\u4efb\u52a1\u6570\u636e\u4e3a\u7a7a, \u6d41\u7a0b\u4e2d\u65ad");
            return;
        }

        SdkLog.info(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 2 printJobFromLs ===> \u6253\u5370\u4efb\u52a1\u6570\u636e " + jobMag);
        // The catch covers both malformed JSON and any exception thrown while queueing, so a
        // failure on one job skips every job after it in the list.
        try {
            // The anonymous TypeToken subclass keeps the generic List<ScheduleJobTO> type, so the
            // elements are built as ScheduleJobTO.
            List<ScheduleJobTO> jobTOs =
                    GsonUtils.fromJson(jobMag, new TypeToken<List<ScheduleJobTO>>() {}.getType());
            // A null parse result stops the flow here; an empty list goes on, and printJobs
            // returns without doing anything.
            if (jobTOs == null) {
                SdkLog.error(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 2 printJobFromLs ===> \u6253\u5370\u4efb\u52a1\u89e3\u6790\u5931\u8d25, \u6d41\u7a0b\u4e2d\u65ad");
                return;
            }

            SdkLog.info(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 2 printJobFromLs ===> \u5f00\u59cb\u6253\u5370\u4efb\u52a1: size " + jobTOs.size());
            printJobs(jobTOs);
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 2 printJobFromLs ===> \u6253\u5370\u4efb\u52a1\u89e3\u6790\u5f02\u5e38 ", e);
        }
    }

    /**
     * 打印任务列表打印
     */
    private static void printJobs(final List<ScheduleJobTO> jobs) {
        if (CollectionUtils.isEmpty(jobs)) {
            return;
        }
        // Jobs are handled in list order, and null entries are logged and skipped inside printJob.
        for (ScheduleJobTO job : jobs) {
            printJob(job);
        }
    }

    /**
     * 单个打印任务打印
     */
    private static void printJob(ScheduleJobTO job) {
        if (job == null) {
            SdkLog.error(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 3 printJob ===> job is null");
            return;
        }

        PrintJob printJob = toPrintJob(job);

        // 获取打印任务状态
        JobStatus jobStatus = PrinterProxy.getInstance().getJobStatus(printJob.getJobId());
        // Only DONE stops here. Any other status, including null, falls through and the job is
        // queued again.
        if (jobStatus == JobStatus.DONE) {
            SdkLog.info(
                    LOG_TAG,
                    "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 3 printJob ===> \u6dfb\u52a0\u6253\u5370\u4efb\u52a1, jobId -> "
                            + printJob.getJobId()
                            + ", puId -> "
                            + printJob.getPuid()
                            + ", jobStatus -> "
                            + jobStatus
                            + ", \u6253\u5370\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u4e0a\u62a5 Local Server");
            reportJobStatus(printJob.getJobId(), JobStatus.DONE);
            return;
        }
        // 获取打印机注册状态
        DriverStatus driverStatus =
                PrinterSdkProxy.getInstance().getDriverStatus(printJob.getPuid());
        // The driver status is only logged; it does not block queueing, so a job is added even
        // when its printer has no usable driver status.
        SdkLog.info(
                LOG_TAG,
                "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 3 printJob ===> \u6dfb\u52a0\u6253\u5370\u4efb\u52a1, jobId -> "
                        + printJob.getJobId()
                        + ", puId -> "
                        + printJob.getPuid()
                        + ", driverStatus ->"
                        + driverStatus);

        // 添加到队列进行打印
        PrinterProxy.getInstance().addPrintJob(printJob);
    }

    /**
     * 打印任务转换，ScheduleJobTO -> PrintJob
     */
    private static PrintJob toPrintJob(ScheduleJobTO job) {
        PrintJob printJob = new PrintJob();
        printJob.setJobId(job.getJobId());
        printJob.setPuid(job.getPuid());
        printJob.setType(JobType.fromId(job.getType()));
        printJob.setWidth(job.getWidth());
        printJob.setTemplate(job.getTemplate());
        printJob.setTimestamp(job.getTimestamp());
        printJob.setSource(job.getSource());
        printJob.setBizz(job.isBizz());
        try {
            // 打印机数据设置行数
            List<PrintFeedLineTO> feedLines = loadFeedLineConfig();
            if (feedLines != null) {
                for (PrintFeedLineTO feedLine : feedLines) {
                    // Every matching prefix overwrites the last one, so the last match in the
                    // config wins. For example, with prefixes "A" then "AB", puid "ABC" gets the
                    // "AB" value. A null puid or prefix throws here; the catch below leaves the
                    // feed line unset and skips the remaining entries.
                    if (job.getPuid().startsWith(feedLine.getPuidPreffix())) {
                        printJob.setFeedLine(feedLine.getFeedLineValue());
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, "getCloudConfig \u6570\u636e\u8bbe\u7f6e\u884c\u6570\u5f02\u5e38 ", e);
        }

        return printJob;
    }
    private static List<PrintFeedLineTO> loadFeedLineConfig() {
        SharedPreferences preferences = PreferenceHelper.getDefaultPreferences();
        // No preferences is treated the same as no config, and no feed lines are applied.
        if (preferences == null) {
            return null;
        }
        // A missing key falls back to the default argument. A parse failure is logged and returns
        // null, which the caller treats as no config.
        String config = preferences.getString("printFeedLine", "");
        try {
            List<PrintFeedLineTO> printCloudConfigTOS =
                    GsonUtils.fromJson(
                            config, new TypeToken<List<PrintFeedLineTO>>() {}.getType());
            SdkLog.error(LOG_TAG, "getCloudConfig \u4eceSP\u4e2d\u83b7\u53d6\u9700\u8981\u9488\u5bf9\u8bc6\u522b\u7684\u6253\u5370\u673a " + config);
            return printCloudConfigTOS;
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, "getCloudConfig\uff0c\u4eceSP\u4e2d\u83b7\u53d6\u9700\u8981\u9488\u5bf9\u8bc6\u522b\u7684\u6253\u5370\u673a \u89e3\u6790\u5f02\u5e38 ", e);
            return null;
        }
    }
    /**
     * 向Local Server上报打印状态
     */
    private static void reportJobStatus(final String jobId, final JobStatus jobStatus) {
        SdkLog.info(
                LOG_TAG,
                "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 5 reportJobStatus ===> , \u6253\u5370\u4efb\u52a1\u4e0a\u62a5 Local Server, jobId\uff1a"
                        + jobId
                        + "  --jobStatus\uff1a"
                        + jobStatus);
        // MISS_PAPER returns before any network call, so that status never reaches the Local
        // Server from here.
        if (JobStatus.MISS_PAPER == jobStatus) {
            SdkLog.error(LOG_TAG, "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 5 reportJobStatus ===> \u7f3a\u7eb8\u72b6\u6001\uff0c\u4e0d\u4e0a\u62a5\u7ed9LS\uff0c5S\u540e\u4f1a\u81ea\u52a8\u91cd\u8bd5");
            return;
        }
        // The Boolean result and any error are only logged. Nothing here retries, and the job's
        // local state does not change.
        PrintServiceBusiness.getInstance()
                .queryConflictStatus(jobId, jobStatus.getCode())
                .subscribe(
                        new Observer<Boolean>() {
                            // The Disposable is not kept, so the request cannot be cancelled from
                            // this class.
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onNext(Boolean result) {
                                SdkLog.info(
                                        LOG_TAG,
                                        "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 5 onNext ===> \u4efb\u52a1\u4e0a\u62a5\u6210\u529f, jobId -> "
                                                + jobId
                                                + ", jobStatus -> "
                                                + jobStatus);
                            }

                            @Override
                            public void onError(Throwable e) {
                                SdkLog.info(
                                        LOG_TAG,
                                        "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 5 onError ===> \u4efb\u52a1\u4e0a\u62a5\u5931\u8d25, jobId -> "
                                                + jobId
                                                + ", jobStatus -> "
                                                + jobStatus
                                                + ", error -> "
                                                + e);
                            }

                            @Override
                            public void onComplete() {}
                        });
    }

    //===========打印状态监听

    /**
     * 注册打印状态回调监听接口 采用弱引用
     */
    public static void registerListener(String jobId, JobStatusCallback callback) {
        // An empty jobId is ignored, and registering again under the same jobId replaces the
        // earlier callback. Entries are not removed anywhere in this class; a collected callback
        // leaves a cleared reference that notifyJobStatus treats as no listener.
        WeakReference<JobStatusCallback> jobStatusCallback = new WeakReference<>(callback);
        if (!TextUtils.isEmpty(jobId)) {
            jobListeners.put(jobId, jobStatusCallback);
        }
    }

    /**
     * 打印任务状态改变主动通知监听者
     */
    static void notifyJobStatus(String jobId, JobStatus status) {
        if (TextUtils.isEmpty(jobId)) {
            // 打印任务id为空，不做处理
            SdkLog.info(
                    LOG_TAG,
                    "\u6253\u5370\u8c03\u5ea6\uff0c\u6b65\u9aa4 4 notifyJobStatus ===> \u6253\u5370\u4efb\u52a1\u56de\u8c03, jobId is null - status:" + status);
            return;
        }
        // The server report is started before the local callback runs, and it is started even when
        // no listener exists for this jobId.
        reportJobStatus(jobId, status);

        // 打印任务状态回调
        WeakReference<JobStatusCallback> weakReference;
        weakReference = jobListeners.get(jobId);
        if (weakReference == null) {
            return;
        }
        // A cleared reference means the listener was collected, and the status is dropped without
        // notice.
        JobStatusCallback jobStatusCallback = weakReference.get();
        if (jobStatusCallback != null) {
            jobStatusCallback.onJobStatusChanged(jobId, status);
        }
    }
}

/*
 * Wraps a Retrofit service so each download is a GET with a Range header. create reads the
 * download service's call factory once and binds it to this instance.
 */
package com.meituan.android.downloadmanager.retrofit;

import com.meituan.android.downloadmanager.MultiDownloadService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * 下载请求：带 Range 头的 GET，经下载服务当前的 call factory 发出。
 */
public final class DownloadApi {

    private final Service service;

    private DownloadApi(Service service) {
        this.service = service;
    }

    public static DownloadApi create(MultiDownloadService downloadService) {
        // Each call supplies its address through @Url, so this base URL only matters for relative
        // addresses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .callFactory(downloadService.getCallFactory())
                .build();
        return new DownloadApi(retrofit.create(Service.class));
    }

    /**
     * @param url   完整下载地址
     * @param range Range 头，例如 "bytes=1024-"
     */
    public Call<ResponseBody> newCall(String url, String range) {
        // Returns a call that has not been executed; the caller runs it. Example: range
        // "bytes=1024-" asks for everything after the first 1024 bytes.
        return service.download(url, range);
    }

    /**
     * Retrofit builds the implementation of this interface at runtime in create.
     */
    interface Service {
        @GET
        Call<ResponseBody> download(@Url String url, @Header("Range") String range);
    }
}

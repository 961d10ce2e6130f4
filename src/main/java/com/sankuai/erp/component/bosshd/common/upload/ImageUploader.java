/*
 * Uploads local images in two stages. First it fetches upload credentials (token, expire time and
 * target url) through the Boss API. Then it sends each image as its own multipart request using
 * those credentials, and passes the returned link to
 * DishEditContract.DishEditView.onImageUploaded. Failures at either stage are shown only as
 * toasts.
 */
package com.sankuai.erp.component.bosshd.common.upload;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishEditContract;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.File;
import java.util.List;

public class ImageUploader {



    /**
     * Fetches credentials once, then uploads every uri as its own request with them. A null or
     * empty list makes no request. Each successful upload calls onImageUploaded, so it can run once
     * per file.
     */
    public static void uploadImages(final List<Uri> uris, final DishEditContract.DishEditView view) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // The response is handled through ApiResponseSubscriber bound to the view. If this
        // credential call fails, the server's error is toasted and no file is uploaded.
        ApiClient.INSTANCE.getBossApi().getVenusInfo()
                .compose(ApiResponseSubscriber.applySchedulers()).subscribe(new ApiResponseSubscriber<BossApiResponse<VenusInfo.DataBean>>(view) {
            @Override
            protected void onSuccess(BossApiResponse<VenusInfo.DataBean> response) {
                uploadFiles(response.getData(), uris, view);
            }

            @Override
            protected void onFailure(BossApiResponse response) {
                ToastUtils.showShort(response.getError());
            }
        });
    }

    private static void uploadFiles(VenusInfo.DataBean dataBean, List<Uri> uris, final DishEditContract.DishEditView view) {
        String token = dataBean.getToken();
        long expireTime = dataBean.getExpireTime(); // 该地址的有效时间
        String url = dataBean.getUrl();
        for (Uri uri : uris) {
            // The Uri's path is read as a local file path; the content resolver is not used here.
            File file = new File(uri.getPath());
            RequestBody fileBody = RequestBodyBuilder.build(file, "multipart/form-data");
            // The file goes in the multipart field "file" under its own file name. The literal
            // "uploadImage" is passed as a further argument to uploadImg.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            // Each file gets its own subscription, so requests can finish in any order, and
            // onImageUploaded calls may not follow the order of the list.
            ApiClient.INSTANCE.getBossApi()
                    .uploadImg(url, token, String.valueOf(expireTime), "uploadImage", filePart)
                    .compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(new rx.Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortRes(R.string.bosshd_net_disconnect_toast);
                        }

                        @Override
                        public void onNext(Object o) {
                            // handleResult expects a JsonObject carrying a boolean "success"
                            // member.
                            handleResult((JsonObject) o);
                        }

                        public void handleResult(JsonObject responseBody) {
                            // On success the link is data.originalLink. If "data" is absent,
                            // onImageUploaded still runs with an empty string.
                            if (responseBody.get("success").getAsBoolean()) {
                                String link = "";
                                if (responseBody.has("data")) {
                                    JsonObject data = responseBody.getAsJsonObject("data");
                                    link = data.get("originalLink").getAsString();
                                }
                                view.onImageUploaded(link);
                            } else {
                                // The default message is shown unless the body has an "error"
                                // object, in which case that object's "message" string is shown
                                // instead.
                                String errorMessage = "服务器连接失败，请检查您的网络";
                                if (responseBody.has("error")) {
                                    JsonObject errorObj = responseBody.getAsJsonObject("error");
                                    errorMessage = errorObj.get("message").getAsString();
                                }
                                ToastUtils.showShort(errorMessage);
                            }
                        }
                    });
        }
    }
}

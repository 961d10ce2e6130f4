/*
 * Retrofit declaration for a multipart POST that uploads one file part, sends its type as a query
 * parameter and returns an ApiResponse wrapping a Boolean.
 */
package com.sankuai.erp.platform.component.upload;

import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Query;

public interface UploadService {

    @Multipart
    @POST("/api/v2/files")
    Call<ApiResponse<Boolean>> logUpload(@Query("type") String type, @Part MultipartBody.Part file);

}

/*
 * Maps a raw response body to an ApiResponse envelope for ResponseCenter's success check;
 * returning null makes that check fail.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiResponse;

import org.jetbrains.annotations.Nullable;

public interface ResponseConverter<T> {
    @Nullable
    ApiResponse<T> convert(T t);
}

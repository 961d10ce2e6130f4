/*
 * Retrofit interface for the help center endpoints, each returning an rx Observable of an
 * ApiResponse. enterPage carries the caller's entry tag. The search call pages with pageNo and
 * pageSize.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface HelpCenterApi {
    //搜索热词
    @GET("/api/v1/helpcenter/trendingwords")
    Observable<ApiResponse<TrendingWordResult>> getTrendingWord();

    //问题列表
    @GET("/api/v1/helpcenter/problems/top/5")
    Observable<ApiResponse<QuestionResult>> getQuestionList();

    //其他问题
    @GET("/api/v1/helpcenter/other/problems")
    Observable<ApiResponse<OtherProblemResult>> getOtherProblemByTag(@Query("enterPage") int enterPage);

    //热门问题
    @GET("/api/v1/helpcenter/problems")
    Observable<ApiResponse<ProblemResult>> getProblemByTag(@Query("enterPage") int enterPage);


    //问题搜索
    @GET("/api/v1/helpcenter/problems/es")
    Observable<ApiResponse<ProblemSearchResult>> getProblemBySearch(@Query("key") String key, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

}

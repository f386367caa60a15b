package com.adsdk.config;

import com.cyrelor.word.bean.CurrentTimeStampBean;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Answers are {"code":0,"data":…}, or a non-zero code with "msg".
 */
public interface Api {

    /** The server time in seconds. */
    @GET("api/time")
    Single<CurrentTimeStampBean> getCurrentTimeStamp();

    /** Switches, task configs with today's statuses, and the user. */
    @GET("api/config")
    Single<JsonObject> getAppConfig();

    /** Claims task id's gold: data holds gold, status and the user. */
    @POST("api/task/claim")
    Single<JsonObject> claimTask(@Query("id") String id);
}

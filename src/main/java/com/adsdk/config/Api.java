package com.adsdk.config;

import com.cyrelor.word.bean.CurrentTimeStampBean;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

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

    /** One popup's data. */
    @GET("api/popup")
    Single<PopupResponse> getPopup(@Query("id") String id);

    /** The newest version: data holds versionCode and the APK's url. */
    @GET("api/version")
    Single<JsonObject> getLatestVersion();

    @Streaming
    @GET
    Single<ResponseBody> download(@Url String url);
}

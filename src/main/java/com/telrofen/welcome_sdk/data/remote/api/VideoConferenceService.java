/*
 * Declares the Retrofit calls of the video conference: queueing the customer for an interview and
 * reading their place, the interviewer and interview codes, creating the conference session and
 * starting or stopping its recording. Each relative path is resolved against the client's base
 * URL, and each caller passes the token for the TOKEN header. Request bodies are free-form maps
 * for the converter to serialise. Uploading a recording takes two calls:
 * generateSessionRecordingUploadUrl returns an address, which uploadVideo then uses.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The video conference API: the interview queue, the conference session and its recording. */
public interface VideoConferenceService {
    /**
     * Reuses the header name of SmileToOnboardService, so both interfaces send their token under
     * the same header, and changing it there changes it here.
     */
    String TOKEN = SmileToOnboardService.TOKEN;

    @POST("omni/video-conference/create-session")
    Single<ResponseCreateSession> createOpenTokSession(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/video-conference/start-recording")
    Single<ResponseSuccess> startOpenTokStreamRecording(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/video-conference/stop-recording")
    Single<ResponseSuccess> stopOpenTokStreamRecording(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/video-conference/add-to-queue")
    Observable<ResponseAddToQueue> addCustomerToInterviewQueue(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * A null externalCustomerId is left out of the query string by Retrofit.
     */
    @GET("omni/video-conference/queue-position")
    Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(@Header(TOKEN) String token,
            @Query("externalCustomerId") String externalCustomerId);

    @GET("omni/video-conference/interviewer-info")
    Observable<ResponseGetInterviewerInfo> getInterviewerInfo(@Header(TOKEN) String token);

    @POST("omni/video-conference/generate-interview-code")
    Observable<ResponseGenerateInterviewCode> generateInterviewCode(@Header(TOKEN) String token);

    @POST("omni/video-conference/verify-interview-code")
    Observable<ResponseSuccess> verifyInterviewCode(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * This call takes no token header; the session and customer are named only by the query
     * parameters.
     */
    @GET("omni/video-conference/session-recording-upload-url")
    Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(@Query("sessionId") String sessionId,
            @Query("customerUUID") String customerUUID);

    @PUT
    Single<ResponseBody> uploadVideo(@Url String uploadUrl, @Body RequestBody video);
}

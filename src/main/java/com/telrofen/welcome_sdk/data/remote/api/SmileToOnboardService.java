/*
 * Declares the onboarding HTTP API as a Retrofit interface, so Retrofit generates the
 * implementation and no request code lives here. Each method maps to one relative path under
 * "omni/", and its annotations place each argument in a header, a query parameter or the body. The
 * returned Observable or Single is cold: the request runs when it is subscribed, emits one parsed
 * response, and fails with an HttpException on a non-2xx status. The Retrofit instance that
 * creates this interface must register an RxJava 2 call adapter and a converter for maps and bean
 * types, and its base URL must end in a slash so these paths are appended to it.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignature;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;

import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The onboarding API: one endpoint per RemoteDataSource call. The session token goes in the
 * header NetworkService sends it in; JSON bodies are the calls' fields by name.
 */
public interface SmileToOnboardService {
    String TOKEN = "X-Incode-Hardware-Id";

    /**
     * Takes no session header because this call starts the session. Every field the server needs
     * travels in the JSON object made from the map.
     */
    @POST("omni/start")
    Observable<ResponseOnboardingStart> startOnboarding(@Body Map<String, Object> body);

    /**
     * Returns a Single rather than an Observable like startOnboarding, so callers get one success
     * or one error with no separate completion signal.
     */
    @POST("omni/resume")
    Single<ResponseOnboardingStart> resumeOnboarding(@Body Map<String, Object> body);

    @POST("omni/finish")
    Observable<ResponseFinishOnboarding> finishOnboarding(@Header(TOKEN) String token);

    @POST("omni/add/consent")
    Observable<ResponseSuccess> addConsent(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/user-consent")
    Observable<ResponseSuccess> addUserConsent(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/curp")
    Observable<ResponseAddCurp> addCurp(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/curp-v2")
    Observable<ResponseAddCurpV2> addCurpV2(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/document-id")
    Observable<ResponseSuccess> addDocumentId(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/email")
    Observable<ResponseSuccess> addEmail(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/name")
    Observable<ResponseSuccess> addName(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/phone")
    Observable<ResponseSuccess> addPhone(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/nfc-data")
    Observable<ResponseSuccess> addNfcData(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/qr-code-text")
    Observable<ResponseSuccess> addQrCodeText(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * A RequestBody goes out unconverted, with the content type the caller gave it. No JSON
     * converter is involved, unlike the map-based calls above.
     */
    @POST("omni/add/speech")
    Observable<ResponseSuccess> addSpeech(@Header(TOKEN) String token, @Body RequestBody speech);

    @POST("omni/add/voice-consent-face")
    Single<ResponseSuccess> addVoiceConsentFace(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * Returns the raw ResponseBody, so no response parsing happens here. Whoever consumes it has
     * to read or close it to release the connection.
     */
    @POST("omni/add/global-watchlist-data")
    Single<ResponseBody> addGlobalWatchlistData(@Header(TOKEN) String token, @Body GlobalWatchlistModel watchlistData);

    /**
     * Takes no body. The server works from the session named in the header.
     */
    @POST("omni/add/nom151-archive")
    Observable<ResponseAddNOM151Archive> addNOM151Archive(@Header(TOKEN) String token);

    @POST("omni/add/face")
    Observable<ResponseAddFace> addFace(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/fields")
    Observable<ResponseSuccess> sendFields(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * Category and captureType are added as query parameters, and Retrofit drops either one when
     * it is null. The image bytes make up the whole body.
     */
    @POST("omni/add/id-scan")
    Observable<ResponseIdScan> uploadIdScan(@Header(TOKEN) String token, @Query("category") String category,
            @Query("captureType") String captureType, @Body RequestBody image);

    /**
     * Sends two headers: the session token under TOKEN and a separate Authorization value. A null
     * authToken leaves out only the Authorization header.
     */
    @POST("omni/add/document-scan")
    Observable<ResponseSuccess> sendDocumentScan(@Header(TOKEN) String token, @Query("type") String type,
            @Header("Authorization") String authToken, @Body RequestBody document);

    @POST("omni/add/signature")
    Observable<ResponseSuccess> sendSignature(@Header(TOKEN) String token, @Body RequestBody signature);

    @POST("omni/add/zoomed-frame")
    Observable<ResponseSuccess> sendZoomedFrame(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/id-info")
    Observable<ResponseSuccess> sendIdInfo(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/value")
    Single<ResponseSuccess> sendValue(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/geolocation")
    Observable<ResponseGeolocation> sendGeolocation(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/device-info")
    Observable<ResponseDeviceFingerprint> sendDeviceInfo(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * A bodiless POST. The call itself, tied to the session header, is the whole signal.
     */
    @POST("omni/add/unsafe-environment")
    Observable<ResponseSuccess> sendUnsafeEnvironment(@Header(TOKEN) String token);

    /**
     * Sends one event as a JSON object and gets a typed reply. sendEvents below sends a list,
     * serialized as a JSON array, and gets only a success bean back.
     */
    @POST("omni/add/event")
    Observable<ResponseInterviewEventsSingle> sendEvent(@Header(TOKEN) String token, @Body InterviewEvent event);

    @POST("omni/add/events")
    Observable<ResponseSuccess> sendEvents(@Header(TOKEN) String token, @Body List<InterviewEvent> events);

    @POST("omni/add/dynamic-form")
    Single<ResponseSuccess> submitDynamicForm(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/add/ekyb-form")
    Observable<ResponseEKYB> submitEkybForm(@Header(TOKEN) String token, @Body EKYBForm form);

    @POST("omni/add/ekyc-form")
    Observable<ResponseEKYC> submitEkycForm(@Header(TOKEN) String token, @Body EKYCForm form);

    /**
     * Update and insert of the liveness stat share the same header and body shape and differ only
     * in path and return type. The parameter name varies, but the header name is TOKEN in both.
     */
    @POST("omni/update/liveness-stat")
    Single<ResponseSuccess> updateLivenessStat(@Header(TOKEN) String securityValue, @Body Map<String, Object> body);

    @POST("omni/insert/liveness-stat")
    Observable<ResponseSuccess> insertLivenessStat(@Header(TOKEN) String securityToken, @Body Map<String, Object> body);

    @POST("omni/add/attach-flow")
    Observable<ResponseAttachFlow> attachFlow(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/send/otp")
    Observable<ResponseSuccess> sendOtp(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/compare/otp")
    Observable<ResponseSuccess> compareOtp(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * Retrofit writes the boolean query value with String.valueOf, so the URL carries flag=true or
     * flag=false.
     */
    @GET("omni/get/ocr-data")
    Observable<ResponseOCRData> fetchOcrData(@Header(TOKEN) String token, @Query("flag") boolean flag);

    @GET("omni/get/id-summary")
    Observable<ResponseIdSummary> fetchIdSummary(@Header(TOKEN) String token);

    @POST("omni/get/images")
    Observable<ResponseGetImages> getImages(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * Returns the results as raw bytes instead of a bean, so the caller does its own parsing.
     */
    @GET("omni/get/results")
    Observable<ResponseBody> fetchResults(@Header(TOKEN) String token);

    @GET("omni/get/finished-status")
    Observable<ResponseFinished> fetchFinishedStatus(@Header(TOKEN) String token);

    /**
     * Emits the Flow bean itself rather than a Response wrapper. The flowId query is dropped when
     * it is null.
     */
    @GET("omni/get/flow")
    Observable<Flow> fetchFlow(@Header(TOKEN) String customerToken, @Query("flowId") String flowId);

    @GET("omni/get/all-flows")
    Observable<ResponseFetchAllFlows> fetchAllFlows(@Header(TOKEN) String customerToken);

    @GET("omni/get/flow-configuration")
    Observable<ResponseFlowConfiguration> fetchFlowConfiguration(@Header(TOKEN) String token);

    @GET("omni/get/flow-indexes")
    Observable<ResponseFlowIndexes> fetchFlowIndexes(@Header(TOKEN) String token);

    /**
     * Sends no session header. page and pageSize are primitives, so both always appear in the URL.
     * For example, name null, page 0, pageSize 20 and sortBy "name" give
     * omni/get/workflows?page=0&pageSize=20&sortBy=name.
     */
    @GET("omni/get/workflows")
    Observable<List<Workflow>> fetchWorkflows(@Query("name") String name, @Query("page") int page,
            @Query("pageSize") int pageSize, @Query("sortBy") String sortBy);

    @GET("omni/get/workflow-root-node")
    Observable<ResponseWorkflowNode> getWorkflowRootNode(@Header(TOKEN) String token);

    @POST("omni/process/workflow-node")
    Observable<ResponseWorkflowNode> processWorkflowNode(@Header(TOKEN) String token);

    /**
     * The only call here with no header and no parameters at all.
     */
    @GET("omni/get/regions")
    Observable<ResponseRegions> fetchRegions();

    /**
     * Each of the three consent query values is left out of the URL when it is null, so a caller
     * can pass only the ones it has.
     */
    @GET("omni/get/consent")
    Observable<ResponseConsent> fetchConsent(@Header(TOKEN) String token, @Query("consentId") String consentId,
            @Query("consentType") String consentType, @Query("consentSubtype") String consentSubtype);

    /**
     * The converter parses the response into an untyped map, so the values' types depend on the
     * JSON and on the converter used.
     */
    @GET("omni/get/custom-config")
    Single<Map<String, Object>> getCustomConfig(@Header(TOKEN) String token);

    @GET("omni/get/feature-config")
    Observable<List<ResponseFeatureConfig>> fetchFeatureConfig(@Header(TOKEN) String token);

    @GET("omni/get/payment-proof-info")
    Observable<ResponsePaymentProofInfo> getPaymentProofInfo(@Header(TOKEN) String token);

    @GET("omni/get/events-signature")
    Observable<ResponseSignature> getEventsSignature(@Header(TOKEN) String token);

    /**
     * A POST even though the path reads as a fetch. The screenshot bytes go in the body and its id
     * goes in the query.
     */
    @POST("omni/get/event-report")
    Observable<ResponseEventReport> getEventReport(@Header(TOKEN) String token, @Query("screenshotId") String screenshotId,
            @Body RequestBody image);

    @GET("omni/get/external-screenshot-upload-url")
    Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(@Header(TOKEN) String token,
            @Query("screenName") String screenName);

    /**
     * Sends no session header. The interview is named only by the interviewId query value, which
     * Retrofit omits when it is null.
     */
    @POST("omni/add/external-screenshot")
    Observable<ResponseBody> uploadExternalScreenshot(@Query("interviewId") String interviewId, @Body RequestBody screenshot);

    @GET("omni/get/blocklist-templates")
    Observable<ResponseBody> getBlocklistTemplates(@Header(TOKEN) String securityToken);

    /**
     * The key comes back as raw bytes, and turning them into a key is left to the caller.
     */
    @GET("omni/get/public-key-e2ee")
    Single<ResponseBody> getPublicKeyE2EE(@Header(TOKEN) String token);

    @POST("omni/get/face-template")
    Observable<ResponseFaceTemplate> getFaceTemplate(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * index is a primitive, so it is always sent, and withAnswer is written as true or false.
     */
    @GET("omni/get/video-selfie-questions")
    Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(@Header(TOKEN) String token, @Query("index") int index,
            @Query("withAnswer") boolean withAnswer);

    @POST("omni/generate/video-selfie-url")
    Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl(@Header(TOKEN) String token);

    /**
     * queueName is dropped from the URL when it is null. processNfcImages is always sent.
     */
    @POST("omni/process/id")
    Observable<ResponseSuccess> processId(@Header(TOKEN) String token, @Query("queueName") String queueName,
            @Query("processNfcImages") boolean processNfcImages);

    /**
     * Returns a Single, while processFaceVideoSelfie below returns an Observable of the same
     * response type.
     */
    @POST("omni/process/face")
    Single<ResponseProcessFace> processFace(@Header(TOKEN) String token, @Query("matchType") String matchType,
            @Query("returnImage") boolean returnImage);

    /**
     * isLastPhase is sent as true or false on each call, so the caller marks which phase of the
     * video selfie this request covers.
     */
    @POST("omni/process/face-video-selfie")
    Observable<ResponseProcessFace> processFaceVideoSelfie(@Header(TOKEN) String token, @Query("isLastPhase") boolean isLastPhase);

    @POST("omni/process/address-statement")
    Observable<ResponseSuccess> processAddressStatement(@Header(TOKEN) String token);

    @POST("omni/process/medical-doc")
    Observable<ResponseMedicalDoc> processMedicalDoc(@Header(TOKEN) String token);

    @POST("omni/process/antifraud")
    Observable<ResponseAntifraud> processAntifraud(@Header(TOKEN) String token);

    @POST("omni/process/custom-watchlist")
    Observable<ResponseSuccess> processCustomWatchlist(@Header(TOKEN) String token);

    @POST("omni/process/government-validation")
    Observable<ResponseGovernmentValidation> processGovernmentValidation(@Header(TOKEN) String token);

    @POST("omni/process/labor-history")
    Observable<ResponseSuccess> processLaborHistory(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/payment-proof")
    Observable<ResponseSuccess> processPaymentProof(@Header(TOKEN) String token);

    @POST("omni/process/approve")
    Observable<ResponseApproveCustomer> approveCustomer(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/bank-account-login")
    Observable<ResponseSuccess> bankAccountLogin(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/validate-rfc")
    Single<ResponseValidateRfc> validateRfc(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/verify-face")
    Observable<ResponseVerifyFace> verifyFace(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/video-selfie-compare-front-id")
    Observable<ResponseCompareId> videoSelfieCompareFrontId(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/video-selfie-compare-back-id")
    Observable<ResponseCompareId> videoSelfieCompareBackId(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/video-selfie-compare-front-id-ocr")
    Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/process/video-selfie-compare-back-id-ocr")
    Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * The manual-check setters differ only in target and return type. needed is always sent
     * because it is a primitive boolean.
     */
    @POST("omni/set/manual-id-check-needed")
    Observable<ResponseSuccess> setManualIdCheckNeeded(@Header(TOKEN) String token, @Query("needed") boolean needed);

    @POST("omni/set/manual-selfie-check-needed")
    Single<ResponseSuccess> setManualSelfieCheckNeeded(@Header(TOKEN) String token, @Query("needed") boolean needed);

    @POST("omni/decrypt")
    Observable<ResponseDecryptedData> decrypt(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/delete/customer")
    Observable<ResponseSuccess> deleteCustomer(@Header(TOKEN) String token, @Body Map<String, Object> body);

    @POST("omni/delete/user")
    Observable<ResponseSuccess> deleteUser(@Header(TOKEN) String token, @Body Map<String, Object> body);

    /**
     * The auth calls below carry no session header. Whatever identifies the user travels in the
     * JSON body made from the map.
     */
    @POST("omni/auth/init-face-auth")
    Observable<ResponseInitFaceAuth> initFaceAuth(@Body Map<String, Object> body);

    /**
     * The one-to-one and one-to-N logins share a request and response shape and differ only in
     * path.
     */
    @POST("omni/auth/login-face-one-to-one")
    Single<ResponseFaceLogin> loginFaceOneToOne(@Body Map<String, Object> body);

    @POST("omni/auth/login-face-one-to-n")
    Single<ResponseFaceLogin> loginFaceOneToN(@Body Map<String, Object> body);
}

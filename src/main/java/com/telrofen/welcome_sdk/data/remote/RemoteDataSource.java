/*
 * Turns SDK calls into service requests. Most methods pass the session token first and pack the
 * other inputs into an ordered key-value body built by body(), so the key names and their order
 * are set here and the values go as given. Files become request bodies typed as JPEG image, MP4
 * audio or MP4 video, and the uploads that take a listener are wrapped in
 * UploadProgressRequestBody. Enums are sent by name(). The four service references are fixed in
 * the constructor. dispatch lets callers reach a fixed set of these calls by number, passing the
 * instance and its arguments in one Object array.
 */
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignature;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The welcome SDK's REST calls: each method calls the matching endpoint of the onboarding or the
 * video conference service. The Unsecured pair serves the uploads that carry no session token.
 */
public class RemoteDataSource {
    /**
     * Content type of every image upload here: the ID scan, document scan, signature, event report
     * and external screenshot files.
     */
    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    /**
     * Only addSpeech sends this type.
     */
    private static final MediaType AUDIO = MediaType.parse("audio/mp4");
    /**
     * Only uploadVideo sends this type.
     */
    private static final MediaType VIDEO = MediaType.parse("video/mp4");

    /**
     * Most calls here go through this instance, which takes a token or security value as its first
     * argument.
     */
    private final SmileToOnboardService smileToOnboardService;
    /**
     * Serves the interview queue, the session and its recording, and the interview code calls.
     */
    private final VideoConferenceService videoConferenceService;
    /**
     * Used only by uploadExternalScreenshot, which passes an interview id where the other calls
     * pass a token.
     */
    private final SmileToOnboardService smileToOnboardServiceUnsecured;
    /**
     * Used only by uploadVideo, which puts the file at a URL the caller supplies.
     */
    private final VideoConferenceService videoConferenceServiceUnsecured;
    private final boolean enableLogging;

    /**
     * Takes the secured and the unsecured instance of each service. Nothing is checked here, so a
     * null service only fails, with NullPointerException, when a method that uses it is called.
     */
    public RemoteDataSource(SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService,
            SmileToOnboardService smileToOnboardServiceUnsecured, VideoConferenceService videoConferenceServiceUnsecured,
            boolean enableLogging) {
        this.smileToOnboardService = smileToOnboardService;
        this.videoConferenceService = videoConferenceService;
        this.smileToOnboardServiceUnsecured = smileToOnboardServiceUnsecured;
        this.videoConferenceServiceUnsecured = videoConferenceServiceUnsecured;
        this.enableLogging = enableLogging;
    }

    /**
     * The repository's indexed calls: args[0] is the data source, the rest are the call's
     * arguments; the sum of the first two keys picks the call (the third is an identity hash).
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Unless args[0] is a RemoteDataSource this cast throws ClassCastException. The casts
        // below also need each argument in its exact boxed type, such as a Long, not an Integer,
        // in args[6] of case 16.
        RemoteDataSource source = (RemoteDataSource) args[0];
        // Only the sum matters: first 5 with second 2 picks case 7, just as 0 with 7 does, so
        // uploadIdScan receives args[1] as the token and args[2] as the request.
        switch (first + second) {
            case 0:
                // Case 0 calls the service directly with args[1], since no wrapper method exists
                // here for it.
                return source.smileToOnboardService.fetchFlowConfiguration((String) args[1]);
            case 1:
                return source.getCustomConfig((String) args[1]);
            case 2:
                // args[1] to args[3] are the token, the base64 image and the timestamp, in
                // sendZoomedFrame's order.
                return source.sendZoomedFrame((String) args[1], (String) args[2], (String) args[3]);
            case 3:
                // args[4] is unboxed into sendFields' boolean, so a null there throws
                // NullPointerException.
                return source.sendFields((String) args[1], (String) args[2], (Map) args[3], (Boolean) args[4]);
            case 4:
                // Passes five arguments in startOnboarding's order: popId, capture mode, custom
                // fields map, external id and configuration id.
                return source.startOnboarding((String) args[1], (String) args[2], (Map) args[3], (String) args[4], (String) args[5]);
            case 5:
                // Case 5 sends only the token to processMedicalDoc.
                return source.smileToOnboardService.processMedicalDoc((String) args[1]);
            case 6:
                // The video path goes in a one-key body under videoPath; case 13 builds the same
                // body for videoSelfieCompareFrontIdOcr.
                return source.smileToOnboardService.videoSelfieCompareBackIdOcr((String) args[1], body("videoPath", args[2]));
            case 7:
                // args[2] must be an UploadIdScanRequest; its file is uploaded as JPEG with the
                // request's own listener.
                return source.uploadIdScan((String) args[1], (UploadIdScanRequest) args[2]);
            case 8:
                // args[3] goes to UploadProgressRequestBody along with the signature file.
                return source.sendSignature((String) args[1], (File) args[2], (UploadProgressRequestBody.UploadProgressListener) args[3]);
            case 9:
                return source.smileToOnboardService.fetchAllFlows((String) args[1]);
            case 10:
                // Four strings passed straight to fetchConsent in the order given.
                return source.smileToOnboardService.fetchConsent((String) args[1], (String) args[2], (String) args[3], (String) args[4]);
            case 11:
                // args[2] and args[3] are cast to Integer and passed on as they are.
                return source.smileToOnboardService.fetchWorkflows((String) args[1], (Integer) args[2], (Integer) args[3], (String) args[4]);
            case 12:
                // Builds a body whose keys are flowId, microDepositsCodes and selectedAccount,
                // filled from args[2] to args[4].
                return source.smileToOnboardService.bankAccountLogin((String) args[1],
                        body("flowId", args[2], "microDepositsCodes", args[3], "selectedAccount", args[4]));
            case 13:
                return source.smileToOnboardService.videoSelfieCompareFrontIdOcr((String) args[1], body("videoPath", args[2]));
            case 15:
                // Goes to the video conference service; args[2] becomes the body's flowId.
                return source.videoConferenceService.addCustomerToInterviewQueue((String) args[1], body("flowId", args[2]));
            case 16:
                // args[4] is unboxed to boolean and args[6] to long, so neither may be null, and
                // args[6] must be a Long because an Integer there fails the cast.
                return source.loginFaceOneToN((String) args[1], (String) args[2], (Map) args[3], (Boolean) args[4], (String) args[5], (Long) args[6]);
            case 18:
                // args[2] to args[5] fill fingerprint, model, manufacturer and os, in that order.
                return source.smileToOnboardService.sendDeviceInfo((String) args[1],
                        body("fingerprint", args[2], "model", args[3], "manufacturer", args[4], "os", args[5]));
            case 19:
                return source.smileToOnboardService.getPaymentProofInfo((String) args[1]);
            case 20:
                // args[4] is the separate auth token that sendDocumentScan passes beside the
                // session token; args[2] must be a non-null DocumentType because its name() is
                // taken.
                return source.sendDocumentScan((String) args[1], (DocumentType) args[2], (File) args[3], (String) args[4],
                        (UploadProgressRequestBody.UploadProgressListener) args[5]);
            case 21:
                return source.smileToOnboardService.getWorkflowRootNode((String) args[1]);
            default:
                // Every sum without a case ends here, including 14, 17 and any sum below 0 or
                // above 21.
                throw new IllegalArgumentException("no call " + (first + second));
        }
    }

    /**
     * Reads the array as key, value, key, value: body("a", 1, "b", null) gives {a=1, b=null} in
     * that order, because LinkedHashMap keeps insertion order and accepts null values.
     */
    private static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<>();
        // Steps by two, so i always points at a key; an odd length throws
        // ArrayIndexOutOfBoundsException on the last key, which has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A key that is not a String throws ClassCastException; a repeated key keeps its first
            // position but takes the later value.
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    /**
     * Every upload here that reports progress goes through this method: uploadIdScan,
     * sendDocumentScan and sendSignature.
     */
    private static RequestBody upload(File file, MediaType type, UploadProgressRequestBody.UploadProgressListener listener) {
        return new UploadProgressRequestBody(RequestBody.create(file, type), listener, false);
    }

    /**
     * No token: the onboarding starts from this body alone, whose keys are popId, idCaptureMode,
     * customFields, externalId and configurationId.
     */
    public Observable<ResponseOnboardingStart> startOnboarding(String popId, String idCaptureMode, Map<String, String> customFields,
            String externalId, String configurationId) {
        return smileToOnboardService.startOnboarding(body("popId", popId, "idCaptureMode", idCaptureMode,
                "customFields", customFields, "externalId", externalId, "configurationId", configurationId));
    }

    /**
     * Resumes by interview id and sends no token; the answer has the same type as
     * startOnboarding's but comes as a Single.
     */
    public Single<ResponseOnboardingStart> resumeOnboarding(String interviewId, String externalId, String externalCustomerId) {
        return smileToOnboardService.resumeOnboarding(body("interviewId", interviewId, "externalId", externalId,
                "externalCustomerId", externalCustomerId));
    }

    public Observable<ResponseFinishOnboarding> finishOnboarding(String token) {
        return smileToOnboardService.finishOnboarding(token);
    }

    /**
     * The body puts consentId before isDeviceId, the reverse of the parameter order.
     */
    public Observable<ResponseSuccess> addConsent(String token, boolean isDeviceId, String consentId) {
        return smileToOnboardService.addConsent(token, body("consentId", consentId, "isDeviceId", isDeviceId));
    }

    /**
     * Sends the full consent JSON and its encoded form side by side, together with the device-id
     * flag.
     */
    public Observable<ResponseSuccess> addUserConsent(String token, String fullJsonConsent, String encodedConsent, boolean isDeviceId) {
        return smileToOnboardService.addUserConsent(token, body("fullJsonConsent", fullJsonConsent,
                "encodedConsent", encodedConsent, "isDeviceId", isDeviceId));
    }

    public Observable<ResponseAddCurp> addCurp(String token, String curp) {
        return smileToOnboardService.addCurp(token, body("curp", curp));
    }

    /**
     * Six fields in a fixed key order; any null parameter is kept in the body as a null value.
     */
    public Observable<ResponseAddCurpV2> addCurpV2(String token, String curp, String registrationNum, String birthState,
            String documentType, String lastName, String secondLastName) {
        return smileToOnboardService.addCurpV2(token, body("curp", curp, "registrationNum", registrationNum,
                "birthState", birthState, "documentType", documentType, "lastName", lastName, "secondLastName", secondLastName));
    }

    public Observable<ResponseSuccess> addDocumentId(String token, String documentId) {
        return smileToOnboardService.addDocumentId(token, body("documentId", documentId));
    }

    /**
     * isOptional goes with the email in the same body.
     */
    public Observable<ResponseSuccess> addEmail(String token, String email, boolean isOptional) {
        return smileToOnboardService.addEmail(token, body("email", email, "isOptional", isOptional));
    }

    public Observable<ResponseSuccess> addName(String token, String name) {
        return smileToOnboardService.addName(token, body("name", name));
    }

    /**
     * The isDebugBuild flag goes with the phone in the same body.
     */
    public Observable<ResponseSuccess> addPhone(String token, String phone, boolean isOptional, boolean isDebugBuild) {
        return smileToOnboardService.addPhone(token, body("phone", phone, "isOptional", isOptional, "isDebugBuild", isDebugBuild));
    }

    /**
     * A null nfcScanResult sends resultCode as null; otherwise resultCode is the name() of the
     * result's enum constant.
     */
    public Observable<ResponseSuccess> addNfcData(String token, boolean isScanSuccess, NfcScanResult nfcScanResult) {
        return smileToOnboardService.addNfcData(token, body("isScanSuccess", isScanSuccess,
                "resultCode", nfcScanResult == null ? null : nfcScanResult.resultCode.name()));
    }

    public Observable<ResponseSuccess> addQrCodeText(String token, String qrCodeText) {
        return smileToOnboardService.addQrCodeText(token, body("qrCodeText", qrCodeText));
    }

    /**
     * The speech file is the whole request body, typed audio/mp4, with no progress wrapper.
     */
    public Observable<ResponseSuccess> addSpeech(String token, File speechSamples) {
        return smileToOnboardService.addSpeech(token, RequestBody.create(speechSamples, AUDIO));
    }

    /**
     * The face size goes as two floats beside the face token.
     */
    public Single<ResponseSuccess> addVoiceConsentFace(String token, String faceToken, float faceWidth, float faceHeight) {
        return smileToOnboardService.addVoiceConsentFace(token, body("faceToken", faceToken, "faceWidth", faceWidth,
                "faceHeight", faceHeight));
    }

    /**
     * The watchlist model goes to the service as it is, not packed by body().
     */
    public Single<ResponseBody> addGlobalWatchlistData(String token, GlobalWatchlistModel watchlistData) {
        return smileToOnboardService.addGlobalWatchlistData(token, watchlistData);
    }

    public Observable<ResponseAddNOM151Archive> addNOM151Archive(String token) {
        return smileToOnboardService.addNOM151Archive(token);
    }

    /**
     * A null captureType sends null; otherwise it goes by name(), so CaptureType.AUTO is sent as
     * "AUTO".
     */
    public Observable<ResponseAddFace> addFace(String token, String image, Map<String, Object> fields, CaptureType captureType) {
        return smileToOnboardService.addFace(token, body("image", image, "fields", fields,
                "captureType", captureType == null ? null : captureType.name()));
    }

    /**
     * The body has the same three keys whatever the value of enabled.
     */
    public Observable<ResponseSuccess> sendFields(String token, String value, Map<String, Object> fields, boolean enabled) {
        return smileToOnboardService.sendFields(token, body("value", value, "fields", fields, "enabled", enabled));
    }

    /**
     * Category and type are sent by enum name, so a null category or type throws
     * NullPointerException before any request is made.
     */
    public Observable<ResponseIdScan> uploadIdScan(String token, UploadIdScanRequest request) {
        return smileToOnboardService.uploadIdScan(token, request.getCategory().name(), request.getType().name(),
                upload(request.getFile(), IMAGE, request.getProgressListener()));
    }

    /**
     * documentType must not be null, because its name() is taken here; the auth token goes as its
     * own argument next to the session token.
     */
    public Observable<ResponseSuccess> sendDocumentScan(String token, DocumentType documentType, File document, String authToken,
            UploadProgressRequestBody.UploadProgressListener progressListener) {
        return smileToOnboardService.sendDocumentScan(token, documentType.name(), authToken, upload(document, IMAGE, progressListener));
    }

    public Observable<ResponseSuccess> sendSignature(String token, File signature, UploadProgressRequestBody.UploadProgressListener progressListener) {
        return smileToOnboardService.sendSignature(token, upload(signature, IMAGE, progressListener));
    }

    /**
     * The image is already base64 text and goes in the JSON body with its timestamp string.
     */
    public Observable<ResponseSuccess> sendZoomedFrame(String token, String base64Image, String timestamp) {
        return smileToOnboardService.sendZoomedFrame(token, body("image", base64Image, "timestamp", timestamp));
    }

    /**
     * The IdInfoModel is put under the idInfo key as the object itself, next to the confirmed
     * flag.
     */
    public Observable<ResponseSuccess> sendIdInfo(String token, IdInfoModel model, boolean confirmed) {
        return smileToOnboardService.sendIdInfo(token, body("idInfo", model, "confirmed", confirmed));
    }

    public Single<ResponseSuccess> sendValue(String token, String value) {
        return smileToOnboardService.sendValue(token, body("value", value));
    }

    /**
     * Latitude and longitude are boxed into the body as Double; the nine address strings follow in
     * parameter order, and any of them may be null.
     */
    public Observable<ResponseGeolocation> sendGeolocation(String token, double latitude, double longitude, String thoroughfare,
            String subThoroughfare, String postalCode, String country, String locality, String city, String state,
            String district, String administrativeArea) {
        return smileToOnboardService.sendGeolocation(token, body("latitude", latitude, "longitude", longitude,
                "thoroughfare", thoroughfare, "subThoroughfare", subThoroughfare, "postalCode", postalCode,
                "country", country, "locality", locality, "city", city, "state", state, "district", district,
                "administrativeArea", administrativeArea));
    }

    /**
     * Token only; no body goes with this call.
     */
    public Observable<ResponseSuccess> sendUnsafeEnvironment(String token) {
        return smileToOnboardService.sendUnsafeEnvironment(token);
    }

    /**
     * A single event returns a per-event response, while sendEvents sends the list and returns a
     * plain success.
     */
    public Observable<ResponseInterviewEventsSingle> sendEvent(String token, InterviewEvent event) {
        return smileToOnboardService.sendEvent(token, event);
    }

    public Observable<ResponseSuccess> sendEvents(String token, List<InterviewEvent> events) {
        return smileToOnboardService.sendEvents(token, events);
    }

    /**
     * interviewId goes in the body even though the token is sent too.
     */
    public Single<ResponseSuccess> submitDynamicForm(String token, String data, String componentName, String interviewId) {
        return smileToOnboardService.submitDynamicForm(token, body("data", data, "componentName", componentName,
                "interviewId", interviewId));
    }

    /**
     * The form object is the request body itself; submitEkycForm does the same.
     */
    public Observable<ResponseEKYB> submitEkybForm(String token, EKYBForm form) {
        return smileToOnboardService.submitEkybForm(token, form);
    }

    public Observable<ResponseEKYC> submitEkycForm(String token, EKYCForm form) {
        return smileToOnboardService.submitEkycForm(token, form);
    }

    /**
     * Sent under securityValue, not a session token; a null faceAuthMode goes as null, otherwise
     * as its name().
     */
    public Single<ResponseSuccess> updateLivenessStat(String securityValue, String sessionId, float blinkValue, float headLeft,
            float headRight, float headUp, FaceProcessingUtils.DetectionData detectionMetrics, String landmarks,
            boolean isStaticImage, float previewQuality, SelfieScan.FaceAuthMode faceAuthMode) {
        return smileToOnboardService.updateLivenessStat(securityValue, body("sessionId", sessionId, "blinkValue", blinkValue,
                "headLeft", headLeft, "headRight", headRight, "headUp", headUp, "detectionMetrics", detectionMetrics,
                "landmarks", landmarks, "isStaticImage", isStaticImage, "previewQuality", previewQuality,
                "faceAuthMode", faceAuthMode == null ? null : faceAuthMode.name()));
    }

    /**
     * The detection data object goes into the body as it is; faceAuthMode is handled as in
     * updateLivenessStat.
     */
    public Observable<ResponseSuccess> insertLivenessStat(String securityToken, float framesPerSecond, float minMotionSize,
            float maxMotionSize, float stillMotionSize, float brightnessCenter, float brightnessVariance,
            FaceProcessingUtils.DetectionData detectionData, String scanningDuration, String scanningCode,
            SelfieScan.FaceAuthMode faceAuthMode) {
        return smileToOnboardService.insertLivenessStat(securityToken, body("framesPerSecond", framesPerSecond,
                "minMotionSize", minMotionSize, "maxMotionSize", maxMotionSize, "stillMotionSize", stillMotionSize,
                "brightnessCenter", brightnessCenter, "brightnessVariance", brightnessVariance, "detectionData", detectionData,
                "scanningDuration", scanningDuration, "scanningCode", scanningCode,
                "faceAuthMode", faceAuthMode == null ? null : faceAuthMode.name()));
    }

    /**
     * The list of flow ids goes into the body as given, next to the isReplace flag.
     */
    public Observable<ResponseAttachFlow> attachFlow(String token, List<String> flowIds, boolean isReplace) {
        return smileToOnboardService.attachFlow(token, body("flowIds", flowIds, "isReplace", isReplace));
    }

    /**
     * channel must not be null, because its name() is taken before the call.
     */
    public Observable<ResponseSuccess> sendOtp(String token, OtpCommunicationChannel channel) {
        return smileToOnboardService.sendOtp(token, body("channel", channel.name()));
    }

    /**
     * As with sendOtp, channel goes by name() and must not be null.
     */
    public Observable<ResponseSuccess> compareOtp(String token, String otp, OtpCommunicationChannel channel) {
        return smileToOnboardService.compareOtp(token, body("otp", otp, "channel", channel.name()));
    }

    /**
     * flag goes to the service as its own argument, not in a body.
     */
    public Observable<ResponseOCRData> fetchOcrData(String token, boolean flag) {
        return smileToOnboardService.fetchOcrData(token, flag);
    }

    public Observable<ResponseIdSummary> fetchIdSummary(String token) {
        return smileToOnboardService.fetchIdSummary(token);
    }

    /**
     * Turns the array into its constants' names in the same order, so an empty array sends an
     * empty list and a null array throws NullPointerException.
     */
    public Observable<ResponseGetImages> getImages(String token, ImageType[] imageTypes, boolean forceWs) {
        List<String> names = new ArrayList<>();
        for (ImageType type : imageTypes) {
            names.add(type.name());
        }
        return smileToOnboardService.getImages(token, body("images", names, "forceWs", forceWs));
    }

    /** The onboarding's results, read from the server's answer as ResponseResults reads them. */
    public Observable<ResponseResults> fetchResults(String token) {
        // map runs ResponseResults.parse on each item, and an exception thrown there reaches
        // subscribers as onError.
        return smileToOnboardService.fetchResults(token).map(ResponseResults::parse);
    }

    public Observable<ResponseFinished> fetchFinishedStatus(String token) {
        return smileToOnboardService.fetchFinishedStatus(token);
    }

    /**
     * The service takes the token first, so the two arguments go in the reverse of this method's
     * order.
     */
    public Observable<Flow> fetchFlow(String flowId, String customerToken) {
        return smileToOnboardService.fetchFlow(customerToken, flowId);
    }

    public Observable<ResponseFlowIndexes> fetchFlowIndexes(String token) {
        return smileToOnboardService.fetchFlowIndexes(token);
    }

    public Observable<ResponseWorkflowNode> processWorkflowNode(String token) {
        return smileToOnboardService.processWorkflowNode(token);
    }

    /**
     * The only call here that takes no arguments.
     */
    public Observable<ResponseRegions> fetchRegions() {
        return smileToOnboardService.fetchRegions();
    }

    /**
     * The configuration comes back as a raw map, not as a typed response.
     */
    public Single<Map<String, Object>> getCustomConfig(String token) {
        return smileToOnboardService.getCustomConfig(token);
    }

    public Observable<List<ResponseFeatureConfig>> fetchFeatureConfig(String token) {
        return smileToOnboardService.fetchFeatureConfig(token);
    }

    public Observable<ResponseSignature> getEventsSignature(String token) {
        return smileToOnboardService.getEventsSignature(token);
    }

    /**
     * The image is sent as JPEG with no progress listener, next to screenshotId.
     */
    public Observable<ResponseEventReport> getEventReport(String token, String screenshotId, File image) {
        return smileToOnboardService.getEventReport(token, screenshotId, RequestBody.create(image, IMAGE));
    }

    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String token, String screenName) {
        return smileToOnboardService.getExternalScreenshotUploadUrl(token, screenName);
    }

    /**
     * Goes through the unsecured service, keyed by interview id, with no session token.
     */
    public Observable<ResponseBody> uploadExternalScreenshot(String interviewId, File screenshot) {
        return smileToOnboardServiceUnsecured.uploadExternalScreenshot(interviewId, RequestBody.create(screenshot, IMAGE));
    }

    /**
     * Returns the raw response body for the caller to read.
     */
    public Observable<ResponseBody> getBlocklistTemplates(String securityToken) {
        return smileToOnboardService.getBlocklistTemplates(securityToken);
    }

    /**
     * Like getBlocklistTemplates, this returns the raw response body.
     */
    public Single<ResponseBody> getPublicKeyE2EE(String token) {
        return smileToOnboardService.getPublicKeyE2EE(token);
    }

    /**
     * customerId, templateId and image go together in one body.
     */
    public Observable<ResponseFaceTemplate> getFaceTemplate(String token, String customerId, String templateId, String image) {
        return smileToOnboardService.getFaceTemplate(token, body("customerId", customerId, "templateId", templateId, "image", image));
    }

    /**
     * index and withAnswer go to the service as separate arguments, not in a body.
     */
    public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(String token, int index, boolean withAnswer) {
        return smileToOnboardService.getQuestionAndAnswer(token, index, withAnswer);
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl(String token) {
        return smileToOnboardService.generateVideoSelfieUrl(token);
    }

    /**
     * queueName and the NFC images flag go to the service as separate arguments.
     */
    public Observable<ResponseSuccess> processId(String token, String queueName, boolean processNfcImages) {
        return smileToOnboardService.processId(token, queueName, processNfcImages);
    }

    /**
     * matchType must not be null, because it is sent by name().
     */
    public Single<ResponseProcessFace> processFace(String token, FaceMatch.MatchType matchType, boolean returnImage) {
        return smileToOnboardService.processFace(token, matchType.name(), returnImage);
    }

    public Observable<ResponseProcessFace> processFaceVideoSelfie(String token, boolean isLastPhase) {
        return smileToOnboardService.processFaceVideoSelfie(token, isLastPhase);
    }

    public Observable<ResponseSuccess> processAddressStatement(String token) {
        return smileToOnboardService.processAddressStatement(token);
    }

    public Observable<ResponseAntifraud> processAntifraud(String token) {
        return smileToOnboardService.processAntifraud(token);
    }

    public Observable<ResponseSuccess> processCustomWatchlist(String token) {
        return smileToOnboardService.processCustomWatchlist(token);
    }

    public Observable<ResponseGovernmentValidation> processGovernmentValidation(String token) {
        return smileToOnboardService.processGovernmentValidation(token);
    }

    /**
     * The identifier is the only key in the body.
     */
    public Observable<ResponseSuccess> processLaborHistory(String token, String identifier) {
        return smileToOnboardService.processLaborHistory(token, body("identifier", identifier));
    }

    public Observable<ResponseSuccess> processPaymentProof(String token) {
        return smileToOnboardService.processPaymentProof(token);
    }

    public Observable<ResponseApproveCustomer> approveCustomer(String token, String customerUuid) {
        return smileToOnboardService.approveCustomer(token, body("customerUuid", customerUuid));
    }

    public Single<ResponseValidateRfc> validateRfc(String token, String rfc) {
        return smileToOnboardService.validateRfc(token, body("rfc", rfc));
    }

    /**
     * interviewId goes in the body next to livenessVersion.
     */
    public Observable<ResponseVerifyFace> verifyFace(String token, String livenessVersion, String interviewId) {
        return smileToOnboardService.verifyFace(token, body("livenessVersion", livenessVersion, "interviewId", interviewId));
    }

    /**
     * Both compare calls send the same one-key body; only the endpoint differs.
     */
    public Observable<ResponseCompareId> videoSelfieCompareFrontId(String token, String videoPath) {
        return smileToOnboardService.videoSelfieCompareFrontId(token, body("videoPath", videoPath));
    }

    public Observable<ResponseCompareId> videoSelfieCompareBackId(String token, String videoPath) {
        return smileToOnboardService.videoSelfieCompareBackId(token, body("videoPath", videoPath));
    }

    /**
     * The flag goes as its own argument; setManualSelfieCheckNeeded does the same but returns a
     * Single.
     */
    public Observable<ResponseSuccess> setManualIdCheckNeeded(String token, boolean needed) {
        return smileToOnboardService.setManualIdCheckNeeded(token, needed);
    }

    public Single<ResponseSuccess> setManualSelfieCheckNeeded(String token, boolean needed) {
        return smileToOnboardService.setManualSelfieCheckNeeded(token, needed);
    }

    public Observable<ResponseDecryptedData> decrypt(String token, String data) {
        return smileToOnboardService.decrypt(token, body("data", data));
    }

    public Observable<ResponseSuccess> deleteCustomer(String token, String customerId) {
        return smileToOnboardService.deleteCustomer(token, body("customerId", customerId));
    }

    public Observable<ResponseSuccess> deleteUser(String token, String userId) {
        return smileToOnboardService.deleteUser(token, body("userId", userId));
    }

    /**
     * No token: the selfie mode alone is sent to start face auth.
     */
    public Observable<ResponseInitFaceAuth> initFaceAuth(String selfieMode) {
        return smileToOnboardService.initFaceAuth(body("selfieMode", selfieMode));
    }

    /**
     * No token: the identifier, both images and the landmarks go in one body, with livenessTime
     * boxed as a Long.
     */
    public Single<ResponseFaceLogin> loginFaceOneToOne(String identifier, String image, Map<String, Float> landmarks, String secondImage,
            boolean showLivenessBar, String faceLivenessCookie, long livenessTime) {
        return smileToOnboardService.loginFaceOneToOne(body("identifier", identifier, "image", image, "landmarks", landmarks,
                "secondImage", secondImage, "showLivenessBar", showLivenessBar, "faceLivenessCookie", faceLivenessCookie,
                "livenessTime", livenessTime));
    }

    /**
     * No token; the keys are faceMatchKey, image, landmarks, showLivenessBar, extraConfig and
     * time, in that order. dispatch case 16 reaches this method.
     */
    public Single<ResponseFaceLogin> loginFaceOneToN(String faceMatchKey, String image, Map<String, Float> landmarks,
            boolean showLivenessBar, String extraConfig, long time) {
        return smileToOnboardService.loginFaceOneToN(body("faceMatchKey", faceMatchKey, "image", image, "landmarks", landmarks,
                "showLivenessBar", showLivenessBar, "extraConfig", extraConfig, "time", time));
    }

    /**
     * A video conference call; flowId is the only key in the body.
     */
    public Single<ResponseCreateSession> createOpenTokSession(String token, String flowId) {
        return videoConferenceService.createOpenTokSession(token, body("flowId", flowId));
    }

    /**
     * The video, thumbnail and faces URLs go together in one body.
     */
    public Single<ResponseSuccess> startOpenTokStreamRecording(String token, String videoUrl, String thumbUrl, String facesUrl) {
        return videoConferenceService.startOpenTokStreamRecording(token, body("videoUrl", videoUrl, "thumbUrl", thumbUrl,
                "facesUrl", facesUrl));
    }

    /**
     * The duration is sent as a string.
     */
    public Single<ResponseSuccess> stopOpenTokStreamRecording(String token, String duration) {
        return videoConferenceService.stopOpenTokStreamRecording(token, body("duration", duration));
    }

    /**
     * externalCustomerId goes to the service as its own argument, not in a body.
     */
    public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String token, String externalCustomerId) {
        return videoConferenceService.getCustomerInterviewPosition(token, externalCustomerId);
    }

    public Observable<ResponseGetInterviewerInfo> getInterviewerInfo(String token) {
        return videoConferenceService.getInterviewerInfo(token);
    }

    public Observable<ResponseGenerateInterviewCode> generateInterviewCode(String token) {
        return videoConferenceService.generateInterviewCode(token);
    }

    public Observable<ResponseSuccess> verifyInterviewCode(String token, String interviewCode) {
        return videoConferenceService.verifyInterviewCode(token, body("interviewCode", interviewCode));
    }

    /**
     * Takes a session id and a customer id instead of a token.
     */
    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(String sessionId, String customerUUID) {
        return videoConferenceService.generateSessionRecordingUploadUrl(sessionId, customerUUID);
    }

    /** Puts the video at the upload URL its callers were given (generateSessionRecordingUploadUrl, the video selfie's URL). */
    public Single<ResponseBody> uploadVideo(String uploadUrl, File video) {
        // No session token: the unsecured service sends the file as video/mp4 to uploadUrl.
        return videoConferenceServiceUnsecured.uploadVideo(uploadUrl, RequestBody.create(video, VIDEO));
    }
}

package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import Aj.p_2;

import Cj.a_2;

import handlers.ErrorConsumer;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.ObservableSource;

import java.io.File;

import kotlin.jvm.functions.Function0;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private static int callCounter;
    private static int branchCounter;

    private final String TAG = BaseValidationPresenter.class.getName();
    private final IncodeWelcomeRepository repository;

    private final BaseValidationContract.View view;

    private final boolean validationEnabled;

    private final a_2 disposables = new a_2(0);

    private IdScanResult idScanResult;
    private DocumentValidationResult documentResult;
    private ValidationPhase validationPhase;

    public volatile IdValidationResult idValidationResult;
    private IdCategory idCategory;

    private float faceMatchThreshold;

    private int retryCount;
    private int maxRetries;

    private DocumentType documentType;

    private Uri captureUri = null;

    private boolean delayedOnboardingIntroShown;

    /**
     * Runs continueFlow, then passes the flag through unchanged.
     */
    private Boolean onUploadCompleted(Boolean uploaded) {
        continueFlow();
        return uploaded;
    }

    private void updateUploadProgress(int targetPhase, ProgressState progress) {
        if (progress != null && progress.phase == targetPhase) {
            // Maps processing progress onto the upper half of the bar; for example, 40 percent
            // gives 50 + 20 = 70. A null progress or a progress for another phase changes nothing.
            int barPercent = 50 + (progress.percent / 2);
            view.setUploadProgress(barPercent);
        }
    }

    private UploadIdScanRequest createUploadRequest(File file, int skew, UploadProgressRequestBody.UploadProgressListener progressListener, int uploadPhase) {

        final CaptureType captureType = isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL;

        // The processing phase is sent only while the exit confirmation is shown; otherwise the
        // request carries null.
        Integer processingPhase = isExitConfirmationShown() ? uploadPhase : null;

        return new UploadIdScanRequest(file, idCategory, captureType, skew, progressListener, processingPhase);
    }

    private static Object applyScanResult(Object[] args) {
        // idScanResult must be set before this runs, since every field is written into it.
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        ResponseIdScan scan = (ResponseIdScan) args[1];
        // Store updated data
        presenter.idScanResult.classifiedIdType = scan.classifiedIdType;
        presenter.idScanResult.issueName = (String) ResponseIdScan.resolve(new Object[]{scan}, 691552962,
                -691552962, System.identityHashCode(scan));
        presenter.idScanResult.issueYear = ((Integer) ResponseIdScan.resolve(new Object[]{scan},
                -829799200, 829799201, System.identityHashCode(scan))).intValue();
        presenter.idScanResult.countryCode = scan.getCountryCode();
        presenter.idScanResult.failReason = scan.getFailReason();
        presenter.idScanResult.skipBackIdCapture = scan.getSkipBackIdCapture();
        return null;
    }

    private void validateScan(TypeOfID typeOfID, ResponseIdScan responseIdScan) {

        dispatch(new Object[]{this, responseIdScan}, 1544214442, -1544214439, System.identityHashCode(this));

        // The skip-glare flag is stored before any check runs, so it is kept even when the scan is
        // rejected.
        getRepository().setSkipGlareBackId((Boolean) ResponseIdScan.resolve(new Object[]{responseIdScan},
                -1631796091, 1631796093, System.identityHashCode(responseIdScan)));

        // check that everything is ok
        if (responseIdScan.isClassified()) {

            // The checks run in this order, and the first failing one decides the error. A glare
            // value below 20 fails only when glare is not ignored.
            if (!responseIdScan.isGlareIgnored() && responseIdScan.getGlare() < 20) {
                throw io.reactivex.internal.util.a_2.d(new ScanGlareError());
            }

            if (responseIdScan.getSharpness() < 20) {
                throw io.reactivex.internal.util.a_2.d(new ScanSharpnessError());
            }

            // validate id implementation of shadowRatio
            if (responseIdScan.shadowRatio > 1) {
                throw io.reactivex.internal.util.a_2.d(new ScanShadowError());
            }

            if (!responseIdScan.isReadable()) {
                throw io.reactivex.internal.util.a_2.d(new ReadabilityError());
            }

            // The count grows on a scan that passes all checks, as well as on failures counted in
            // handleError.
            retryCount++;

            // Fetch the biometric consent when the scan asks for it
            final BiometricConsentInfo biometricConsentInfo = responseIdScan.getBiometricConsentInfo();
            // The consent is assumed non-null for a classified scan. The fetch runs on its own and
            // never delays or fails the scan result; its errors go to ErrorConsumer(25).
            if (biometricConsentInfo.isConsentRequired()) {
                disposables.c(
                        repository.fetchBiometricConsent((String) BiometricConsentInfo.lookup(new Object[]{biometricConsentInfo},
                                1614374942, -1614374942, System.identityHashCode(biometricConsentInfo)))
                                .subscribeOn(Xj.e_2.c)
                                .observeOn(Bj.b_2.a())
                                .subscribe(IncodeWelcome.getInstance()::onBiometricConsentReceived, new ErrorConsumer(25))
                );
            }
        } else {
            // An unclassified scan always ends in an error. The unacceptable-type error is used
            // only when the fail reason matches the decoded value, ignoring case.
            String classifiedType = responseIdScan.getFailReason();
            if (classifiedType != null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int start = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
                char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 60198);
                float maxVolume = AudioTrack.getMaxVolume();
                int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1056;
                Object[] decoded = new Object[1];
                decodeString(start, key, count, decoded);
                // a recognised but unsupported document type
                if (classifiedType.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    throw io.reactivex.internal.util.a_2.d(new IdTypeUnacceptableError());
                }
            }
            throw io.reactivex.internal.util.a_2.d(new ScanClassificationError(typeOfID));
        }
    }

    private static Boolean isMedicalDocValid(ResponseMedicalDoc doc) {
        return true;
    }

    private ObservableSource forwardThrowable(Throwable throwable) {
        return (ObservableSource) dispatch(new Object[]{this, throwable}, 521175646, -521175639,
                System.identityHashCode(this));
    }

    private ObservableSource forwardSuccess(DocumentType documentType, ResponseSuccess responseSuccess) {
        return (ObservableSource) dispatch(new Object[]{this, documentType, responseSuccess}, 1259972687, -1259972686,
                System.identityHashCode(this));
    }

    private void dispatchScan(ResponseIdScan responseIdScan) {
        dispatch(new Object[]{this, responseIdScan}, 1544214442, -1544214439, System.identityHashCode(this));
    }

    private void storeImagePath(File file) {
        // validationPhase must be non-null, or the switch throws NullPointerException. Other
        // phases only log, and nothing is stored.
        switch (validationPhase) {
            case DOCUMENT_VALIDATION:
                documentResult.documentPath = file.getPath();
                break;

            case ID_FRONT_UPLOAD:
            case ID_BACK_UPLOAD:
            case BACK_GLARE_CHECK:
                // Save the ID image as a Base64 string
                idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                // Save the ID image path
                idScanResult.idImagePath = file.getPath();
                break;
            default: {
                int start = Drawable.resolveOpacity(0, 0) + 24;
                char key = (char) TextUtils.getTrimmedLength("");
                long threadTime = SystemClock.currentThreadTimeMillis();
                int count = 821 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeString(start, key, count, decoded);
                im.e_2.a.e(((String) decoded[0]).intern(), new Object[0]);
            }
        }
    }

    private void reportProgress(long progress, long max) {
        // Byte progress fills only the lower half of the bar; for example, 300 of 600 gives 50,
        // shown as 25. The max must be positive, or the result is not a percentage.
        int barPercent = Math.round(progress * 100f / max);
        view.setUploadProgress(barPercent / 2);
    }

    private void onResultReady(Boolean ready) {
        resetCaptureUri();
    }

    private static Object createUploadRequestFactory(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        File file = (File) args[1];
        int skew = ((Number) args[2]).intValue();
        UploadProgressRequestBody.UploadProgressListener progressListener = (UploadProgressRequestBody.UploadProgressListener) args[3];
        int uploadPhase;
        if (!presenter.isManualCaptureMode()) {
            // In manual mode the phase comes from the glare value, so idValidationResult must
            // already be set.
            uploadPhase = toProgressPercent(presenter.faceMatchThreshold);
        } else {
            uploadPhase = toProgressPercent(presenter.idValidationResult.imageQuality.glare);
        }
        // The phase is computed now, but the request itself is built only when the returned
        // function is invoked.
        return (Function0<UploadIdScanRequest>) () -> presenter.createUploadRequest(file, skew, progressListener, uploadPhase);
    }

    private static int toProgressPercent(float threshold) {
        // Truncates toward zero; for example, a threshold of 0.75 gives 25, and values above 1
        // give a negative number.
        return (int) ((1f - threshold) * 100);
    }

    private static Object uploadFrontId(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        UploadIdScanRequest request = (UploadIdScanRequest) args[1];
        TypeOfID typeOfID = (TypeOfID) args[2];
        // The path and Base64 image are stored on the calling thread before the upload starts, so
        // they are kept even if the scan later fails.
        presenter.idScanResult.idImagePath = request.getFile().getPath();
        presenter.idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getFile()));
        presenter.idScanResult.idCategory = request.getIdCategory();
        // validateScan throws inside doOnNext, so its errors pass through handleError. Errors from
        // the later map and flatMap steps do not.
        p_2 frontScan = presenter.repository.sendFrontIdScan(request)
                .doOnNext(scan -> presenter.validateScan(typeOfID, scan))
                .onErrorResumeNext(presenter::handleError)
                .map(presenter::handleScanResult)
                .flatMap(result -> presenter.processFrontScanResult(request, result))
                .subscribeOn(Xj.e_2.c)
                .observeOn(Bj.b_2.a());
        return frontScan;
    }

    private Boolean handleScanResult(ResponseIdScan responseIdScan) {
        dispatchScan(responseIdScan);
        return true;
    }

    private ObservableSource handleError(Throwable throwable) {
        // only count a retry while the network is reachable
        if (ConnectivityInterceptor.isNetworkAvailable(view.getContext())) {
            retryCount++;
        }
        // give up after too many retries
        if (retryCount >= maxRetries) {
            ScanTotalFailure totalFailure = new ScanTotalFailure();

            // Reason codes are 1 for classification, 3 for glare and 4 for sharpness, read from
            // the cause. A faces-not-found error without a cause supplies its own code. Other
            // errors leave the code unset.
            if (throwable.getCause() != null) {
                if (throwable.getCause() instanceof ScanClassificationError) {
                    totalFailure.setReasonCode(1);
                } else if (throwable.getCause() instanceof ScanGlareError) {
                    totalFailure.setReasonCode(3);
                } else if (throwable.getCause() instanceof ScanSharpnessError) {
                    totalFailure.setReasonCode(4);
                }
            } else if (throwable instanceof ScanFacesNotFoundServerError) {
                totalFailure.setReasonCode(((ScanFacesNotFoundServerError) throwable).getReasonCode());
            }
            // mark the setting for manual check
            return repository.setManualIdCheckNeeded(true)
                    .flatMap(aBoolean -> p_2.error(totalFailure));
        } else {
            // unwrap the original error
            if (throwable.getCause() != null) {
                return p_2.error(throwable.getCause());
            } else {
                return p_2.error(throwable);
            }
        }
    }

    private Boolean saveFaceCropPath(UploadIdScanRequest updatedUploadRequest, ResponseGetImages image) {
        // save the face crop
        idScanResult.croppedFacePath = repository.saveFaceCrop(image.getImage(ImageType.croppedIDFace),
                updatedUploadRequest.file);
        return true;
    }

}

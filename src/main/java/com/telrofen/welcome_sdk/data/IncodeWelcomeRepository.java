package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.E_2;
import Aj.p_2;

import Fj.n_2;
import lambdas.ModelOnboardingStep;
import lambdas.OnboardingStep;
import lambdas.TextFlagOnboardingStep;
import lambdas.TextFlagsOnboardingStep;
import lambdas.TextOnboardingStep;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.AudioVideoUtils;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;

import hl.Q_2;

import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.single.c_2;

import java.io.File;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {

    /**
     * Used as both the width and the height limit when images fetched by getImages are decoded
     * before being written to disk.
     */
    private static final int MAX_IMAGE_SIZE = 600;

    // Counters advanced on every call; their parity selects the branches that throw.
    private static int callCounter;
    private static int callParity;

    private int maskThreshold = 0;

    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private final boolean cameraFacing;
    private boolean configLoaded;

    private int pendingCount;
    private ScreenName currentScreen;
    private int valuesIndex;
    private boolean recognitionEnabled;
    private boolean localizationEnabled;
    private boolean spoofEnabled;
    private boolean valueFlag;

    // Entry points used by the onboarding step functions.
    public static ObservableSource applyOcrData(IncodeWelcomeRepository repository, boolean flag, ResponseOCRData data) {
        return repository.processOcrData(flag, data);
    }

    public static ObservableSource applyStart(IncodeWelcomeRepository repository, ResponseOnboardingStart start) {
        return repository.continueAfterStart(start);
    }

    public static ObservableSource applySuccess(IncodeWelcomeRepository repository, boolean flag, ResponseSuccess success) {
        return repository.continueAfterSuccess(flag, success);
    }

    public static ObservableSource applyUserConsent(IncodeWelcomeRepository repository, String fullJsonConsent,
            String encodedConsent, boolean isDeviceId, ResponseOnboardingStart start) {
        return repository.sendUserConsent(fullJsonConsent, encodedConsent, isDeviceId, start);
    }

    public static E_2 applyTextSingleStep(IncodeWelcomeRepository repository, String text, ResponseOnboardingStart start) {
        return repository.textSingleStep(text, start);
    }

    public static ObservableSource handleError(Throwable error) {
        return recoverFromError(error);
    }

    public static E_2 applyVoiceConsentFace(IncodeWelcomeRepository repository, String faceToken, float faceWidth,
            float faceHeight, ResponseOnboardingStart start) {
        return repository.sendVoiceConsentFace(faceToken, faceWidth, faceHeight, start);
    }

    public static void consumeError(Throwable error) {
        reportError(error);
    }

    public static ObservableSource applyTextSourceStep(IncodeWelcomeRepository repository, String text,
            ResponseOnboardingStart start) {
        return repository.textSourceStep(text, start);
    }

    /**
     * Expects args as [repository, n_2 function, start]. The function is applied to the current
     * getToken() value, and its result is cast to ObservableSource, so any other return type fails
     * here with ClassCastException.
     */
    private static Object applyToToken(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        n_2 function = (n_2) args[1];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
        // Both counters are always stored modulo 128, so they stay in 0..127 after every update.
        int counter = callCounter + 5;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            ObservableSource source = (ObservableSource) function.apply(repository.getToken());
            throw null;
        }
        ObservableSource source = (ObservableSource) function.apply(repository.getToken());
        callCounter = (callParity + 47) % 128;
        return source;
    }

    // Runs a packed-argument call chosen by a code computed from the three keys.
    public static Object route(Object[] args, int first, int second, int third) {
        // The switch value always works out to first + second in int arithmetic, wrapping on
        // overflow, because per bit the terms sum to the first bit plus the second bit and third
        // cancels out. For example, 20 and -10 give 10, the token route, and 0 and 0 give 0, which
        // falls to the default. Any sum outside 1..16 goes to runDefaultRoute.
        int notFirst = ~first;
        switch ((~(first | ~second) | ~(second | third)) * 302
                + (~(notFirst | second | third) * -604 + ((~(~third | notFirst | second) | ~(first | second | third)) * -302 + (second * -301 + first * 303)))) {
            case 1:
                return runRouteOne(args);
            case 2:
                return runRouteTwo(args);
            case 3:
                return runRouteThree(args);
            case 4:
                {
                    // Layout is [repository, faceId, start]. Only the face id is passed to the
                    // front-id comparison; cases 9 and 16 use the same layout for the back side.
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 83) % 128;
                    p_2<ResponseCompareId> compareResult = repository.videoSelfieCompareFrontId(faceId);
                    callParity = (callCounter + 23) % 128;
                    return compareResult;
                }
            case 5:
                return runRouteFive(args);
            case 6:
                return runRouteSix(args);
            case 7:
                {
                    // Layout is [repository, ImageType[], start]. The types array is what case 15
                    // later walks to store each image.
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ImageType[] types = (ImageType[]) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 117) % 128;
                    p_2<ResponseGetImages> images = repository.getImages(types);
                    callCounter = (callParity + 9) % 128;
                    return images;
                }
            case 8:
                return runRouteEight(args);
            case 9:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 17) % 128;
                    p_2<ResponseCompareId> compareResult = repository.videoSelfieCompareBackId(faceId);
                    callCounter = (callParity + 89) % 128;
                    return compareResult;
                }
            case 10:
                return applyToToken(args);
            case 11:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    // Clearing the files produces no value, so this route always returns null.
                    callCounter = (callParity + 21) % 128;
                    AudioVideoUtils.clearFiles(repository);
                    callCounter = (callParity + 123) % 128;
                    return null;
                }
            case 12:
                return runRouteTwelve(args);
            case 13:
                return runRouteThirteen(args);
            case 14:
                return runRouteFourteen(args);
            case 15:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ImageType[] types = (ImageType[]) args[1];
                    ResponseGetImages images = (ResponseGetImages) args[2];
                    // Each type is handled on its own. A type whose image is absent from the
                    // response, or which has no local path, is skipped without error, so a partial
                    // response still saves the images it has.
                    for (int index = 0; index < types.length; index++) {
                        callCounter = (callParity + 31) % 128;
                        String image = images.getImage(types[index]);
                        String imagePath = ImageType.getImagePath(types[index]);
                        if (image != null && imagePath != null) {
                            callCounter = (callParity + 59) % 128;
                            // Base64.decode with flag 0 (DEFAULT) throws IllegalArgumentException
                            // on malformed input, which stops the loop and leaves the later types
                            // unsaved. MAX_IMAGE_SIZE is passed as both decode limits, and the
                            // file goes to getImagesDirectory() under the type's path.
                            BitmapUtils.saveBitmapToFile(BitmapUtils.decodeByteArray(Base64.decode(image, 0), MAX_IMAGE_SIZE, MAX_IMAGE_SIZE),
                                    repository.getImagesDirectory(), imagePath);
                        }
                    }
                    // Returns the response it was given so a chain that follows getImages with
                    // this route still carries the images on.
                    return images;
                }
            case 16:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String faceId = (String) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    callCounter = (callParity + 23) % 128;
                    p_2<ResponseSuccess> compareResult = repository.videoSelfieCompareBackIdOcr(faceId);
                    callCounter = (callParity + 61) % 128;
                    return compareResult;
                }
            default:
                return runDefaultRoute(args);
        }
    }

    public static E_2 applyThreeTextSingleStep(IncodeWelcomeRepository repository, String first, String second,
            String third, ResponseOnboardingStart start) {
        return repository.threeTextSingleStep(first, second, third, start);
    }

    public static ObservableSource applyImagesStep(IncodeWelcomeRepository repository, ImageType[] types,
            ResponseOnboardingStart start) {
        return repository.imagesStep(types, start);
    }

    public static ObservableSource applyIdProcessResultStep(IncodeWelcomeRepository repository, IdProcessResult result,
            ResponseOnboardingStart start) {
        return repository.idProcessResultStep(result, start);
    }

    public static void acceptOnboardingStart(IncodeWelcomeRepository repository, ResponseOnboardingStart start) {
        repository.onOnboardingStart(start);
    }

    /**
     * Adds the provided consent status to the current onboarding session.
     *
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addConsent(boolean isDeviceId, String consentId) {
        int counter = callCounter + 39;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        // When shouldResumeOnboarding() is true, the request waits for resumeOnboarding() to emit
        // a start and then runs as a flatMap step. Otherwise it goes straight to the remote source
        // with the token read at call time. addDocumentId, addEmail, addName, addPhone,
        // addQrCodeText, addNOM151Archive, addUserConsent and addVoiceConsentFace follow the same
        // shape.
        if (shouldResumeOnboarding()) {
            p_2 result = resumeOnboarding().flatMap(new TextFlagOnboardingStep(this, isDeviceId, consentId));
            int next = callParity + 41;
            callCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 61 / 0;
            }
            return result;
        }
        // getToken() is read at the moment of the call, so the direct path uses whatever token is
        // current then, not one from a later start.
        return this.remoteDataSource.addConsent(getToken(), isDeviceId, consentId);
    }

    /**
     * Adds the CURP to the onboarding process.
     *
     * @param curp the CURP string.
     * @return a stream emitting a ResponseAddCurp.
     */
    public p_2<ResponseAddCurp> addCurp(String curp) {
        // CURP is never deferred behind resumeOnboarding(); it always goes straight to the remote
        // source with the current token. addCurpV2, addNfcData, addSpeech and
        // addGlobalWatchlistData do the same.
        callCounter = (callParity + 123) % 128;
        RemoteDataSource dataSource = this.remoteDataSource;
        String token = getToken();
        p_2<ResponseAddCurp> curpResult = dataSource.addCurp(token, curp);
        callCounter = (callParity + 109) % 128;
        return curpResult;
    }

    /**
     * Adds the CURP V2 details to the onboarding process.
     *
     * @return a stream emitting a ResponseAddCurpV2.
     */
    public p_2<ResponseAddCurpV2> addCurpV2(String curp, String registrationNum, String birthState, String documentType, String lastName, String secondLastName) {
        int counter = callCounter + 89;
        callParity = counter % 128;
        int parity = counter % 2;
        RemoteDataSource dataSource = this.remoteDataSource;
        String token = getToken();
        if (parity == 0) {
            dataSource.addCurpV2(token, curp, registrationNum, birthState, documentType, lastName, secondLastName);
            throw null;
        }
        p_2<ResponseAddCurpV2> curpResult = dataSource.addCurpV2(token, curp, registrationNum, birthState, documentType, lastName, secondLastName);
        int next = callParity + 17;
        callCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return curpResult;
    }

    /**
     * Adds the customer to the interview queue.
     *
     * @return a stream emitting a ResponseAddToQueue.
     */
    public p_2<ResponseAddToQueue> addCustomerToInterviewQueue(String flowId) {
        int counter = callCounter + 43;
        callParity = counter % 128;
        if (counter % 2 != 0) {
            // Arguments are packed as [data source, token, flowId]. The third key is the identity
            // hash of this data source, so it differs between instances and between runs.
            Object[] args = new Object[3];
            RemoteDataSource dataSource = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = flowId;
            return (p_2) RemoteDataSource.route(args, 338827009, -338826994, System.identityHashCode(dataSource));
        }
        Object[] args = new Object[3];
        RemoteDataSource dataSource = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = flowId;
        p_2 queueResult = (p_2) RemoteDataSource.route(args, 338827009, -338826994, System.identityHashCode(dataSource));
        throw null;
    }

    /**
     * Adds the Document ID to the onboarding process.
     *
     * @param documentId the Document ID string.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addDocumentId(String documentId) {
        callParity = (callCounter + 75) % 128;
        if (!shouldResumeOnboarding()) {
            return this.remoteDataSource.addDocumentId(getToken(), documentId);
        }
        p_2 result = resumeOnboarding().flatMap(new TextOnboardingStep(this, documentId, 8));
        callCounter = (callParity + 117) % 128;
        return result;
    }

    /**
     * Adds the email to the onboarding process.
     *
     * @param email the email string.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addEmail(String email, boolean isOptional) {
        int counter = callParity + 95;
        callCounter = counter % 128;
        if (counter % 2 != 0) {
            boolean resume = shouldResumeOnboarding();
            int trap = 66 / 0;
            if (!resume) {
                return this.remoteDataSource.addEmail(getToken(), email, isOptional);
            }
        } else if (!shouldResumeOnboarding()) {
            return this.remoteDataSource.addEmail(getToken(), email, isOptional);
        }
        p_2 result = resumeOnboarding().flatMap(new TextFlagOnboardingStep(this, email, isOptional));
        callCounter = (callParity + 3) % 128;
        return result;
    }

    /**
     * Adds the face image to the onboarding process.
     *
     * @param captureType the type of capture.
     * @return a stream emitting a ResponseAddFace.
     */
    public p_2<ResponseAddFace> addFace(String faceImageBase64, Map<String, Float> faceTokenRect, @NonNull CaptureType captureType) {
        callParity = (callCounter + 79) % 128;
        IncodeWelcomeRepository welcomeRepository = this;
        // sendFace runs only when uploadFaceImage hands back the two ids. The map is captured by
        // reference, so changes made to it before that callback runs are seen by sendFace.
        p_2<ResponseAddFace> addFaceResult = uploadFaceImage(faceImageBase64, (firstId, secondId) -> welcomeRepository.sendFace(faceTokenRect, captureType, firstId, secondId));
        callCounter = (callParity + 71) % 128;
        return addFaceResult;
    }

    /**
     * Adds the face image during video selfie onboarding.
     *
     * @return a stream emitting a ResponseAddFace.
     */
    public p_2<ResponseAddFace> addFaceVideoSelfie(String faceImageBase64, Map<String, Float> faceTokenRect, boolean isActive) {
        int counter = callCounter + 69;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            IncodeWelcomeRepository repository = this;
            // Same upload path as addFace. Only the callback differs: it sends the active flag
            // instead of a capture type.
            uploadFaceImage(faceImageBase64, (firstId, secondId) -> repository.sendVideoSelfieFace(faceTokenRect, isActive, firstId, secondId));
            throw null;
        }
        IncodeWelcomeRepository repository = this;
        return uploadFaceImage(faceImageBase64, (firstId, secondId) -> repository.sendVideoSelfieFace(faceTokenRect, isActive, firstId, secondId));
    }

    /**
     * Adds the global watchlist data to the onboarding process.
     *
     * @param watchlistData the watchlist data model.
     */
    public A_2<Q_2> addGlobalWatchlistData(GlobalWatchlistModel watchlistData) {
        callParity = (callCounter + 101) % 128;
        A_2<Q_2> watchlistResult = this.remoteDataSource.addGlobalWatchlistData(getToken(), watchlistData);
        int next = callParity + 21;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 47 / 0;
        }
        return watchlistResult;
    }

    /**
     * Adds the NOM151 Archive to the onboarding process.
     *
     * @return a stream emitting a ResponseAddNOM151Archive.
     */
    public p_2<ResponseAddNOM151Archive> addNOM151Archive() {
        int counter = callParity + 31;
        callCounter = counter % 128;
        p_2<ResponseAddNOM151Archive> archiveResult;
        if (counter % 2 != 0) {
            boolean resume = shouldResumeOnboarding();
            int trap = 48 / 0;
            if (!resume) {
                archiveResult = this.remoteDataSource.addNOM151Archive(getToken());
                callCounter = (callParity + 109) % 128;
                return archiveResult;
            }
        } else if (!shouldResumeOnboarding()) {
            archiveResult = this.remoteDataSource.addNOM151Archive(getToken());
            callCounter = (callParity + 109) % 128;
            return archiveResult;
        }
        return resumeOnboarding()
                .flatMap(new OnboardingStep(this, 1));
    }

    /**
     * Adds the name to the onboarding process.
     *
     * @param name the name string.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addName(String name) {
        callCounter = (callParity + 71) % 128;
        if (shouldResumeOnboarding()) {
            callParity = (callCounter + 85) % 128;
            return resumeOnboarding().flatMap(new TextOnboardingStep(this, name, 9));
        }
        return this.remoteDataSource.addName(getToken(), name);
    }

    /**
     * Adds the NFC data to the onboarding process.
     *
     * @param idProcessResult the {@link NfcScanResult} containing the scanned data.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addNfcData(boolean isScanSuccess, NfcScanResult idProcessResult) {
        callCounter = (callParity + 109) % 128;
        p_2<ResponseSuccess> nfcResult = this.remoteDataSource.addNfcData(getToken(), isScanSuccess, idProcessResult);
        int next = callCounter + 9;
        callParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return nfcResult;
    }

    /**
     * Adds the OCR {@link IdInfoModel} data to the onboarding process.
     *
     * @param idInfo the {@link IdInfoModel} containing OCR data.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addOcrData(IdInfoModel idInfo, boolean isIdType) {
        callCounter = (callParity + 7) % 128;
        // The resume-or-direct choice is not made here. The whole step is handed to
        // runWithOnboarding, together with the isIdType flag.
        p_2 ocrResult = runWithOnboarding(new ModelOnboardingStep(this, idInfo, isIdType, 2));
        int next = callParity + 85;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 61 / 0;
        }
        return ocrResult;
    }

    /**
     * Adds the phone number to the onboarding process.
     *
     * @param phoneNumber the phone number string.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addPhone(String phoneNumber, boolean isOptional, boolean isDebugBuild) {
        int counter = callCounter + 23;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // Both flags travel with the number into the deferred step, so a resumed call sends
            // the same optional and debug values as the direct one.
            return resumeOnboarding().flatMap(new TextFlagsOnboardingStep(this, phoneNumber, isOptional, isDebugBuild));
        }
        p_2<ResponseSuccess> phoneResult = this.remoteDataSource.addPhone(getToken(), phoneNumber, isOptional, isDebugBuild);
        callCounter = (callParity + 79) % 128;
        return phoneResult;
    }

    /**
     * Adds QR code text to the onboarding process.
     *
     * @param qrCodeText the value of the QR code.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addQrCodeText(String qrCodeText) {
        int counter = callCounter + 101;
        callParity = counter % 128;
        remote: {
            if (counter % 2 == 0) {
                boolean resume = shouldResumeOnboarding();
                int trap = 57 / 0;
                if (!resume) {
                    break remote;
                }
            } else if (!shouldResumeOnboarding()) {
                break remote;
            }
            return resumeOnboarding().flatMap(new TextOnboardingStep(this, qrCodeText, 4));
        }
        p_2<ResponseSuccess> qrResult = this.remoteDataSource.addQrCodeText(getToken(), qrCodeText);
        int next = callCounter + 33;
        callParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return qrResult;
    }

    /**
     * Adds speech samples to the onboarding process.
     *
     * @param speechSamples the speech samples as a file.
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addSpeech(File speechSamples) {
        callCounter = (callParity + 79) % 128;
        p_2<ResponseSuccess> speechResult = this.remoteDataSource.addSpeech(getToken(), speechSamples);
        int next = callCounter + 61;
        callParity = next % 128;
        if (next % 2 == 0) {
            int trap = 72 / 0;
        }
        return speechResult;
    }

    /**
     * Adds user consent details to the onboarding process.
     *
     * @return a stream emitting a ResponseSuccess.
     */
    public p_2<ResponseSuccess> addUserConsent(String fullJsonConsent, String encodedConsent, boolean isDeviceId) {
        callCounter = (callParity + 65) % 128;
        if (shouldResumeOnboarding()) {
            int next = callParity + 53;
            callCounter = next % 128;
            if (next % 2 != 0) {
                p_2 consentResult = resumeOnboarding()
                        .flatMap(onboardingStart -> applyUserConsent(this, fullJsonConsent, encodedConsent, isDeviceId, (ResponseOnboardingStart) onboardingStart));
                int trap = 86 / 0;
                return consentResult;
            }
            return resumeOnboarding()
                    .flatMap(onboardingStart -> applyUserConsent(this, fullJsonConsent, encodedConsent, isDeviceId, (ResponseOnboardingStart) onboardingStart));
        }
        return this.remoteDataSource.addUserConsent(getToken(), fullJsonConsent, encodedConsent, isDeviceId);
    }

    /**
     * Adds voice consent face data during onboarding.
     *
     * @return a single emitting a ResponseSuccess.
     */
    public A_2<ResponseSuccess> addVoiceConsentFace(@NonNull String faceToken, @NonNull float faceWidth, @NonNull float faceHeight) {
        int counter = callCounter + 59;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            shouldResumeOnboarding();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // singleOrError requires exactly one start. The single fails with
            // NoSuchElementException if none is emitted and with IllegalArgumentException if more
            // than one is, so the face data is never sent twice for one resume.
            A_2<ResponseOnboardingStart> onboardingSingle = resumeOnboarding().singleOrError();
            // The face token and both dimensions are captured at call time. The emitted start is
            // handed to sendVoiceConsentFace through applyVoiceConsentFace.
            n_2 function = onboardingStart -> applyVoiceConsentFace(this, faceToken, faceWidth, faceHeight, (ResponseOnboardingStart) onboardingStart);
            c_2 flatMapped = new c_2(onboardingSingle, function, 0);
            callParity = (callCounter + 95) % 128;
            return flatMapped;
        }
        return this.remoteDataSource.addVoiceConsentFace(getToken(), faceToken, faceWidth, faceHeight);
    }

}

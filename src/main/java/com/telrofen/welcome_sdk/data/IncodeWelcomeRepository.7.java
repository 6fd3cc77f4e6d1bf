package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.p_2;
import callbacks.IdScanFunction;
import callbacks.IndexedFunction;
import callbacks.OnboardingConsumer;
import callbacks.RepositoryFunction;
import callbacks.UploadFunction;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import java.io.File;
import java.util.List;

@ApplicationScope
public class IncodeWelcomeRepository {

    // Static counters whose parity selects the branches below
    private static int primaryCounter;
    private static int secondaryCounter;

    private boolean enoughRamAvailable;
    private ScreenName currentScreenName;
    private boolean dynamicLocalisationAvailable;
    private Modules currentModule;
    private boolean dynamicStylingAvailable;
    private int state;

    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private final boolean cameraFacing;


    public p_2<ResponseOnboardingStart> resumeOnboarding() {
        int step = primaryCounter + 75;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            p_2 observable = remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                    .k()
                    .doOnNext(new OnboardingConsumer(this, 0));
            int trap = 37 / 0;
            return observable;
        }
        return remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId())
                .k()
                .doOnNext(new OnboardingConsumer(this, 0));
    }

    public A_2<ResponseOnboardingStart> resumeOnboardingSingle() {
        primaryCounter = (secondaryCounter + 65) % 128;
        A_2<ResponseOnboardingStart> single = remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId());
        OnboardingConsumer consumer = new OnboardingConsumer(this, 2);
        Pj.c_2 operator = new Pj.c_2(single, consumer, 2);
        int step = primaryCounter + 123;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return operator;
    }

    public p_2<ResponseDeviceFingerprint> sendDeviceInfo(String fingerprint, String model, String manufacturer, String os) {
        int step = secondaryCounter + 93;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[6];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = fingerprint;
            args[3] = model;
            args[4] = manufacturer;
            args[5] = os;
            p_2 observable = (p_2) RemoteDataSource.dispatch(args, 1568471852, -1568471834, System.identityHashCode(source));
            int trap = 22 / 0;
            return observable;
        }
        // Call routed through the data source's dispatcher by numeric id
        Object[] args = new Object[6];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = fingerprint;
        args[3] = model;
        args[4] = manufacturer;
        args[5] = os;
        return (p_2) RemoteDataSource.dispatch(args, 1568471852, -1568471834, System.identityHashCode(source));
    }

    public p_2<ResponseGeolocation> sendGeolocation(double lat, double lng, String thoroughfare, String subThoroughfare, String postalCode, String country, String locality, String city, String state, String district, String administrativeAreaLat) {
        if(!hasOnboardingStarted()){
            p_2<ResponseGeolocation> observable = remoteDataSource.sendGeolocation(getToken(), lat, lng, thoroughfare, subThoroughfare, postalCode, country, locality, city, state, district, administrativeAreaLat);
            secondaryCounter = (primaryCounter + 85) % 128;
            return observable;
        }
        else {
            primaryCounter = (secondaryCounter + 55) % 128;
            return resumeOnboarding().flatMap(onboarding ->
                    sendGeolocationAfterResume(lat, lng, thoroughfare, subThoroughfare, postalCode, country, locality, city, state, district, administrativeAreaLat, (ResponseOnboardingStart) onboarding));
        }
    }

    public p_2<ResponseInterviewEventsSingle> sendEvent(InterviewEvent interviewEvent) {
        int step = secondaryCounter + 103;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            isOfflineMode();
            throw null;
        }

        if (isOfflineMode()) {

            p_2 just = p_2.just(new ResponseInterviewEventsSingle(""));
            secondaryCounter = (primaryCounter + 125) % 128;

            return just;
        }

        return remoteDataSource.sendEvent(getToken(), interviewEvent);
    }

    public p_2<ResponseSuccess> sendEvents(List<InterviewEvent> interviewEvent) {
        int step = secondaryCounter + 47;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            isOfflineMode();
            throw null;
        }

        if (isOfflineMode()) {
            p_2 just = p_2.just(new ResponseSuccess(false));
            int next = secondaryCounter + 35;
            primaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return just;
        }

        return remoteDataSource.sendEvents(getToken(), interviewEvent);

    }

    public p_2<ResponseSuccess> sendUnsafeEnvironment() {
        int step = primaryCounter + 57;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            hasOnboardingStarted();
            throw null;
        }
        if (hasOnboardingStarted()) {
            return resumeOnboarding().flatMap(new RepositoryFunction(this, 7));
        }
        p_2<ResponseSuccess> response = remoteDataSource.sendUnsafeEnvironment(getToken());
        int next = primaryCounter + 97;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 9 / 0;
        }
        return response;
    }

    public p_2<ResponseIdScan> sendFrontIdScan(UploadIdScanRequest uploadIdScanRequest) {
        secondaryCounter = (primaryCounter + 51) % 128;
        p_2 observable = processIdResult(new IdScanFunction(this, uploadIdScanRequest, 0));
        int step = primaryCounter + 33;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return observable;
    }

    public p_2<ResponseIdScan> sendBackIdScan(UploadIdScanRequest uploadIdScanRequest) {
        secondaryCounter = (primaryCounter + 9) % 128;
        if (!hasOnboardingStarted()) {
            return remoteDataSource.uploadIdScan(getToken(), uploadIdScanRequest);
        }
        int step = primaryCounter + 13;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            p_2 observable = resumeOnboarding().flatMap(new IdScanFunction(this, uploadIdScanRequest, 1));
            int trap = 24 / 0;
            return observable;
        }
        return resumeOnboarding().flatMap(new IdScanFunction(this, uploadIdScanRequest, 1));
    }

    public p_2<ResponseSuccess> sendSignature(File signatureFile, UploadProgressRequestBody.UploadProgressListener progressListener) {
        primaryCounter = (secondaryCounter + 125) % 128;
        if (hasOnboardingStarted()) {
            secondaryCounter = (primaryCounter + 111) % 128;
            p_2 observable = resumeOnboarding().flatMap(new UploadFunction(this, signatureFile, progressListener, 1));
            int step = primaryCounter + 91;
            secondaryCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return observable;
        }
        Object[] args = new Object[4];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        args[2] = signatureFile;
        args[3] = progressListener;
        return (p_2) RemoteDataSource.dispatch(args, 1471239614, -1471239606, System.identityHashCode(source));
    }

    public p_2<ResponseSuccess> sendOtp(OtpCommunicationChannel otpCommunicationChannel) {
        int step = primaryCounter + 119;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            boolean started = hasOnboardingStarted();
            int trap = 53 / 0;
            if (!started) {
                return remoteDataSource.sendOtp(getToken(), otpCommunicationChannel);
            }
        } else if (!hasOnboardingStarted()) {
            return remoteDataSource.sendOtp(getToken(), otpCommunicationChannel);
        }
        int next = primaryCounter + 85;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            resumeOnboarding().flatMap(new IndexedFunction(4, this, otpCommunicationChannel));
            throw null;
        }
        return resumeOnboarding().flatMap(new IndexedFunction(4, this, otpCommunicationChannel));
    }

    public p_2<ResponseSuccess> sendDocumentScan(DocumentType documentType, File documentFile, String authToken, UploadProgressRequestBody.UploadProgressListener progressListener, int pendingIndex) {
        secondaryCounter = (primaryCounter + 109) % 128;
        if (hasOnboardingStarted()) {
            p_2 observable = resumeOnboarding()
                    .flatMap(onboarding -> sendDocumentScanAfterResume(documentType, documentFile, authToken, progressListener, pendingIndex, (ResponseOnboardingStart) onboarding));
            int step = secondaryCounter + 99;
            primaryCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return observable;
        }
        p_2 observable = (p_2) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), documentType, documentFile, authToken, progressListener,
                Integer.valueOf(pendingIndex)}, -1228419189, 1228419209, pendingIndex);
        int step = primaryCounter + 17;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return observable;
    }


    public String saveFaceCrop(String base64FaceCrop, boolean isStartPhoto) {
        if (base64FaceCrop != null && !base64FaceCrop.isEmpty()) {
            byte[] imageBytes = Base64.decode(base64FaceCrop, Base64.DEFAULT);
            Bitmap face = BitmapUtils.decodeByteArray(imageBytes, 600, 600);
            File imagesDirectory = getImagesDirectory();
            String fileName;
            int step;
            if (isStartPhoto) {
                int key = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] result = new Object[1];
                decryptString("",
                        key, result);
                fileName = ((String) result[0]).intern();
                step = primaryCounter + 123;
            } else {
                int key = 1 - View.MeasureSpec.getSize(0);
                Object[] result = new Object[1];
                decryptString("",
                        key, result);
                fileName = ((String) result[0]).intern();
                step = primaryCounter + 21;
            }
            secondaryCounter = step % 128;
            return BitmapUtils.saveBitmapToFile(
                    face,
                    imagesDirectory,
                    fileName
            ).getAbsolutePath();
        }

        secondaryCounter = (primaryCounter + 107) % 128;
        return null;
    }


    public p_2<ResponseSuccess> sendZoomedFrame(String base64encodedWithoutPrefix,
                                                String timestamp) {
        p_2 observable;
        int numerator;
        if (hasOnboardingStarted()) {
            observable = resumeOnboarding().flatMap(new UploadFunction(this, base64encodedWithoutPrefix, timestamp, 0));
            int step = secondaryCounter + 93;
            primaryCounter = step % 128;
            if (step % 2 == 0) {
                return observable;
            }
            numerator = 68;
        } else {
            Object[] args = new Object[4];
            RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
            args[1] = getToken();
            args[2] = base64encodedWithoutPrefix;
            args[3] = timestamp;
            observable = (p_2) RemoteDataSource.dispatch(args, 159504957, -159504955, System.identityHashCode(source));
            int step = primaryCounter + 19;
            secondaryCounter = step % 128;
            if (step % 2 != 0) {
                return observable;
            }
            numerator = 60;
        }
        int trap = numerator / 0;
        return observable;
    }

    public void setEnoughRAMAvailableForStreaming(boolean isEnoughRAM) {
        int counter = primaryCounter;
        enoughRamAvailable = isEnoughRAM;
        secondaryCounter = (counter + 119) % 128;
    }

    public void setDynamicLocalisationAvailable(boolean dynamicLocalisationAvailable) {
        int counter = secondaryCounter = (primaryCounter + 57) % 128;
        this.dynamicLocalisationAvailable = dynamicLocalisationAvailable;
        primaryCounter = (counter + 19) % 128;
    }

    public void setDynamicStylingAvailable(boolean dynamicStylingAvailable) {
        int counter = primaryCounter;
        this.dynamicStylingAvailable = dynamicStylingAvailable;
        int step = counter + 17;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the current screen name.
     */
    public void setCurrentScreenName(ScreenName currentScreenName) {
        int counter = primaryCounter = (secondaryCounter + 67) % 128;
        this.currentScreenName = currentScreenName;
        int step = counter + 113;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public void setCurrentModule(Modules currentModule) {
        int counter = primaryCounter;
        int step = counter + 7;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            this.currentModule = currentModule;
            throw null;
        }
        this.currentModule = currentModule;
        counter += 17;
        secondaryCounter = counter % 128;
    }

    @Deprecated
    public void setCustomerToken(String customerToken){
        int step = primaryCounter + 35;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setCustomerToken(customerToken);
            int trap = 27 / 0;
            return;
        }
        localDataSource.setCustomerToken(customerToken);
    }

    public void setCustomerUUID(String customerUUID){
        primaryCounter = (secondaryCounter + 47) % 128;
        Object[] args = new Object[2];
        LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
        args[1] = customerUUID;
        LocalDataSource.dispatch(args, -1389740638, 1389740645, System.identityHashCode(source));
        int step = primaryCounter + 109;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 82 / 0;
        }
    }

    public void setCurp(String curp){
        int step = primaryCounter + 31;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setCurp(curp);
            int trap = 62 / 0;
        } else {
            localDataSource.setCurp(curp);
        }
        primaryCounter = (secondaryCounter + 67) % 128;
    }

    public void setDocumentNumber(String documentNumber){
        primaryCounter = (secondaryCounter + 3) % 128;
        localDataSource.setDocumentNumber(documentNumber);
        primaryCounter = (secondaryCounter + 57) % 128;
    }

    public void setBirthDate(String birthDate){
        int step = primaryCounter + 91;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            localDataSource.setBirthDate(birthDate);
            int trap = 59 / 0;
        } else {
            localDataSource.setBirthDate(birthDate);
        }
        primaryCounter = (secondaryCounter + 81) % 128;
    }

    public void setDocumentNumberSecondId(String documentNumberSecondId){
        int step = secondaryCounter + 19;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            localDataSource.setDocumentNumberSecondId(documentNumberSecondId);
            int trap = 16 / 0;
        } else {
            localDataSource.setDocumentNumberSecondId(documentNumberSecondId);
        }
        int next = primaryCounter + 3;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 30 / 0;
        }
    }

    public void setBirthDateSecondId(String birthDateSecondId){
        secondaryCounter = (primaryCounter + 43) % 128;
        localDataSource.setBirthDateSecondId(birthDateSecondId);
        primaryCounter = (secondaryCounter + 71) % 128;
    }

    public void setCurrentLocation(String currentLocation){
        int step = secondaryCounter + 51;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            localDataSource.setCurrentLocation(currentLocation);
            throw null;
        }
        localDataSource.setCurrentLocation(currentLocation);
    }

    public void setAddress(String address){
        secondaryCounter = (primaryCounter + 67) % 128;
        localDataSource.setAddress(address);
        int step = secondaryCounter + 65;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public void setCity(String city){
        int step = secondaryCounter + 81;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            Object[] args = new Object[2];
            LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
            args[1] = city;
            LocalDataSource.dispatch(args, -242016796, 242016822, System.identityHashCode(source));
            int next = secondaryCounter + 125;
            primaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return;
        }
        Object[] args = new Object[2];
        LocalDataSource source = (LocalDataSource) (args[0] = localDataSource);
        args[1] = city;
        LocalDataSource.dispatch(args, -242016796, 242016822, System.identityHashCode(source));
        throw null;
    }
}

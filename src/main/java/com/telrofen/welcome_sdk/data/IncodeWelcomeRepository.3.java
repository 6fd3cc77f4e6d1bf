package com.telrofen.welcome_sdk.data;

import Aj.A_2;
import Aj.k_2;
import Aj.p_2;

import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignature;
import com.telrofen.welcome_sdk.modules.Modules;

import hl.Q_2;

import java.io.File;
import java.util.List;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Counters stepped by every accessor; their parity selects the branch taken.
    private static int flowCounter;
    private static int flowState;
    private final RemoteDataSource remoteDataSource;
    private final LocalDataSource localDataSource;
    private ScreenName currentScreenName;
    private Modules currentModule;
    private int editOcrViewsCount;
    private int valueCount;
    private final boolean featureFlag;

    private boolean enabled;

    public String getAddress() {
        int i = flowCounter + 25;
        flowState = i % 128;
        if (i % 2 == 0) {
            Object[] args = new Object[1];
            String address = (String) LocalDataSource.dispatch(args, -56145029, 56145048,
                    System.identityHashCode(args[0] = localDataSource));
            int fault = 5 / 0;
            return address;
        }
        Object[] args = new Object[1];
        return (String) LocalDataSource.dispatch(args, -56145029, 56145048,
                System.identityHashCode(args[0] = localDataSource));
    }

    public List<TemplateModel> getAllTemplates() {
        int i = flowCounter + 123;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.getAllTemplates();
            throw null;
        }
        List<TemplateModel> templates = localDataSource.getAllTemplates();
        flowCounter = (flowState + 43) % 128;
        return templates;
    }

    public p_2<ResponseGetImages> getAndSaveImages(ImageType[] types) {
        flowState = (flowCounter + 103) % 128;
        if (!shouldResumeOnboarding()) {
            return getImages(types);
        }
        flowCounter = (flowState + 47) % 128;
        return resumeOnboarding().flatMap(start -> getImages(types, true));
    }

    public String getBirthDate() {
        int i = flowState + 77;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getBirthDate();
            throw null;
        }
        String birthDate = localDataSource.getBirthDate();
        int j = flowState + 85;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            int fault = 53 / 0;
        }
        return birthDate;
    }

    public String getBirthDateSecondId() {
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 == 0) {
            String birthDate = localDataSource.getBirthDateSecondId();
            int fault = 98 / 0;
            return birthDate;
        }
        return localDataSource.getBirthDateSecondId();
    }

    public p_2<Q_2> getBlocklistTemplates() {
        flowState = (flowCounter + 31) % 128;
        p_2<Q_2> templates = remoteDataSource.getBlocklistTemplates(SecurityUtils.getSecurityToken());
        int i = flowCounter + 113;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return templates;
    }

    public String getCity() {
        int i = flowCounter + 29;
        flowState = i % 128;
        String city;
        if (i % 2 == 0) {
            city = localDataSource.getCity();
            int fault = 26 / 0;
        } else {
            city = localDataSource.getCity();
        }
        flowState = (flowCounter + 77) % 128;
        return city;
    }

    public String getCroppedSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int firstKey = 1 - View.resolveSizeAndState(0, 0, 0);
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        int secondKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1;
        Object[] secondPart = new Object[1];
        decodeString("", secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        flowCounter = (flowState + 13) % 128;
        return path;
    }

    public String getCurp() {
        int i = flowState + 111;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getCurp();
            throw null;
        }
        return localDataSource.getCurp();
    }

    public String getCurrentLocation() {
        int i = flowState + 57;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getCurrentLocation();
            throw null;
        }
        String location = localDataSource.getCurrentLocation();
        flowState = (flowCounter + 45) % 128;
        return location;
    }

    public Modules getCurrentModule() {
        int state = flowState;
        Modules module = this.currentModule;
        flowCounter = (state + 53) % 128;
        return module;
    }

    public ScreenName getCurrentScreenName() {
        int i = flowState + 81;
        int next = i % 128;
        flowCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        ScreenName screenName = this.currentScreenName;
        next += 113;
        flowState = next % 128;
        return screenName;
    }

    public A_2<Map<String, Object>> getCustomConfig() {
        flowCounter = (flowState + 9) % 128;
        Object[] args = new Object[2];
        RemoteDataSource source = (RemoteDataSource) (args[0] = remoteDataSource);
        args[1] = getToken();
        A_2 config = (A_2) RemoteDataSource.dispatch(args, -2073732880, 2073732881, System.identityHashCode(source));
        int i = flowCounter + 45;
        flowState = i % 128;
        if (i % 2 == 0) {
            int fault = 79 / 0;
        }
        return config;
    }

    public p_2<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String externalCustomerId) {
        int i = flowState + 99;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.getCustomerInterviewPosition(getToken(), externalCustomerId);
            throw null;
        }
        p_2<ResponseGetCustomerQueuePosition> position = remoteDataSource.getCustomerInterviewPosition(getToken(),
                externalCustomerId);
        int j = flowCounter + 37;
        flowState = j % 128;
        if (j % 2 == 0) {
            int fault = 75 / 0;
        }
        return position;
    }

    @Deprecated
    public String getCustomerToken() {
        int i = flowCounter + 93;
        flowState = i % 128;
        String customerToken;
        if (i % 2 == 0) {
            customerToken = localDataSource.getCustomerToken();
            int fault = 69 / 0;
        } else {
            customerToken = localDataSource.getCustomerToken();
        }
        flowState = (flowCounter + 75) % 128;
        return customerToken;
    }

    public String getCustomerUUID() {
        flowCounter = (flowState + 85) % 128;
        Object[] args = new Object[1];
        String uuid = (String) LocalDataSource.dispatch(args, -281181436, 281181442,
                System.identityHashCode(args[0] = localDataSource));
        flowState = (flowCounter + 81) % 128;
        return uuid;
    }

    public String getDocumentNumber() {
        flowState = (flowCounter + 123) % 128;
        String documentNumber = localDataSource.getDocumentNumber();
        int i = flowCounter + 89;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return documentNumber;
    }

    public String getDocumentNumberSecondId() {
        int i = flowCounter + 1;
        flowState = i % 128;
        String documentNumber;
        if (i % 2 == 0) {
            documentNumber = localDataSource.getDocumentNumberSecondId();
            int fault = 10 / 0;
        } else {
            documentNumber = localDataSource.getDocumentNumberSecondId();
        }
        flowCounter = (flowState + 35) % 128;
        return documentNumber;
    }

    public File getDownloadsDirectory() {
        int i = flowState + 77;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            File directory = localDataSource.getDownloadsDirectory();
            int fault = 98 / 0;
            return directory;
        }
        return localDataSource.getDownloadsDirectory();
    }

    public int getEditOcrViewsCount() {
        int i = flowState + 101;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return editOcrViewsCount;
    }

    public p_2<ResponseEventReport> getEventReport(String screenshot_id, File image) {
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getEventReport(getToken(), screenshot_id, image);
            throw null;
        }
        return remoteDataSource.getEventReport(getToken(), screenshot_id, image);
    }

    public p_2<?> getEventsSignature() {
        int i = flowState + 41;
        flowCounter = i % 128;
        p_2<ResponseSignature> signature;
        if (i % 2 != 0) {
            boolean skip = shouldSkipEventsSignature();
            int fault = 3 / 0;
            if (!skip) {
                signature = remoteDataSource.getEventsSignature(getToken());
                flowState = (flowCounter + 73) % 128;
                return signature;
            }
        } else if (!shouldSkipEventsSignature()) {
            signature = remoteDataSource.getEventsSignature(getToken());
            flowState = (flowCounter + 73) % 128;
            return signature;
        }
        p_2 just = p_2.just(new Object());
        int j = flowState + 87;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return just;
    }

    public String getExpireAt() {
        flowState = (flowCounter + 43) % 128;
        String expireAt = localDataSource.getExpireAt();
        int i = flowState + 15;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return expireAt;
    }

    public String getExpireAtSecondId() {
        int i = flowState + 23;
        flowCounter = i % 128;
        String expireAt;
        if (i % 2 != 0) {
            expireAt = localDataSource.getExpireAtSecondId();
            int fault = 93 / 0;
        } else {
            expireAt = localDataSource.getExpireAtSecondId();
        }
        flowState = (flowCounter + 75) % 128;
        return expireAt;
    }

    public String getExternalCustomerId() {
        flowCounter = (flowState + 61) % 128;
        String externalCustomerId = localDataSource.getExternalCustomerId();
        flowState = (flowCounter + 35) % 128;
        return externalCustomerId;
    }

    public String getExternalId() {
        flowState = (flowCounter + 117) % 128;
        Object[] args = new Object[1];
        String externalId = (String) LocalDataSource.dispatch(args, 367300878, -367300877,
                System.identityHashCode(args[0] = localDataSource));
        flowCounter = (flowState + 45) % 128;
        return externalId;
    }

    public p_2<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String screenName) {
        int i = flowCounter + 49;
        flowState = i % 128;
        if (i % 2 == 0) {
            shouldSkipScreenshotUpload();
            throw null;
        }
        if (shouldSkipScreenshotUpload()) {
            return p_2.just(new ResponseExternalScreenGenerateUploadUrl(""));
        }
        p_2<ResponseExternalScreenGenerateUploadUrl> uploadUrl = remoteDataSource.getExternalScreenshotUploadUrl(getToken(), screenName);
        int j = flowState + 33;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            int fault = 8 / 0;
        }
        return uploadUrl;
    }

    public p_2<ResponseFaceTemplate> getFaceTemplate(String token, String customerId, String templateId, String image) {
        int i = flowCounter + 105;
        flowState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getFaceTemplate(token, customerId, templateId, image);
            throw null;
        }
        p_2<ResponseFaceTemplate> template = remoteDataSource.getFaceTemplate(token, customerId, templateId, image);
        int j = flowState + 57;
        flowCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return template;
    }

    public k_2 getFaces() {
        int i = flowCounter + 105;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.getFaces();
            throw null;
        }
        return localDataSource.getFaces();
    }

    public k_2 getFacesByCustomerId(String externalCustomerId) {
        flowState = (flowCounter + 31) % 128;
        k_2 faces = localDataSource.getFacesByCustomerId(externalCustomerId);
        flowState = (flowCounter + 63) % 128;
        return faces;
    }

    public String getFirstName() {
        int i = flowState + 107;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getFirstName();
            throw null;
        }
        return localDataSource.getFirstName();
    }

    public String getFrontIdFaceCropPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int firstKey = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = 1 - View.MeasureSpec.getSize(0);
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        int i = flowCounter + 83;
        flowState = i % 128;
        if (i % 2 == 0) {
            int fault = 79 / 0;
        }
        return path;
    }

    public String getFrontSecondIdFaceCropPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        float maxVolume = AudioTrack.getMaxVolume();
        int firstKey = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        int i = flowCounter + 47;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return path;
    }

    public String getFullFrameSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        int firstKey = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] firstPart = new Object[1];
        decodeString("", firstKey, firstPart);
        StringBuilder withFirstPart = builder.append(((String) firstPart[0]).intern());
        int secondKey = (android.os.Process.myTid() >> 22) + 1;
        Object[] secondPart = new Object[1];
        decodeString("",
                secondKey, secondPart);
        String path = withFirstPart.append((String) secondPart[0]).toString();
        flowCounter = (flowState + 29) % 128;
        return path;
    }
}

package com.telrofen.welcome_sdk.data;

import reactive.RxStream;

import callbacks.FlagFunction;
import callbacks.IndexedFunction;
import callbacks.RepositoryFunction;
import callbacks.RepositoryPredicate;

import actions.IndexedAction;
import schedulers.SchedulerHolder;
import strings.StringConcat;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.modules.SelfieScan;

import java.io.File;

@ApplicationScope
public class IncodeWelcomeRepository {

  private final RemoteDataSource remoteDataSource;
  private final LocalDataSource localDataSource;

  private final boolean frontFacing;
  private boolean skipGlareBack;
  private boolean enoughRam;
  private boolean optInEnabled;
  private boolean dynamicLocalisation;
  private boolean dynamicStyling;
  private int editOcrViewsCount;

  private int nfcScanAttemptCount;

  // Counters driving the obfuscated branch checks.
  private static int flowSeed;
  private static int flowState;

  public RxStream<ResponseResults> getResults(boolean isFaceRemovalEnabled) {
    if (isOnboardingResumable()) {
      int i = flowSeed + 87;
      flowState = i % 128;
      if (i % 2 == 0) {
        resumeOnboarding().flatMap(new FlagFunction(this, isFaceRemovalEnabled, 2));
        throw null;
      }
      return resumeOnboarding().flatMap(new FlagFunction(this, isFaceRemovalEnabled, 2));
    }
    if (isFaceRemovalEnabled) {
      return remoteDataSource.fetchFinishedStatus(getToken())
          .subscribeOn(SchedulerHolder.backgroundScheduler)
          .repeatWhen(new IndexedFunction(3))
          .takeUntil(new RepositoryPredicate(this, 6))
          .filter(new RepositoryPredicate(this, 7))
          .flatMap(new FlagFunction(this, isFaceRemovalEnabled, 3))
          .doOnTerminate(new IndexedAction(5, this));
    }
    RxStream<ResponseResults> result = remoteDataSource.fetchResults(getToken());
    flowState = (flowSeed + 67) % 128;
    return result;
  }

  public File getScreenRecordingsDirectory() {
    int i = flowState + 9;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      localDataSource.getScreenRecordingsDirectory();
      throw null;
    }
    File file = localDataSource.getScreenRecordingsDirectory();
    flowSeed = (flowState + 11) % 128;
    return file;
  }

  public String getState() {
    flowState = (flowSeed + 99) % 128;
    String state = localDataSource.getState();
    flowState = (flowSeed + 39) % 128;
    return state;
  }

  public String getStreet() {
    flowState = (flowSeed + 73) % 128;
    String s = localDataSource.getStreet();
    flowState = (flowSeed + 39) % 128;
    return s;
  }

  public TemplateModel getTemplate() {
    flowSeed = (flowState + 23) % 128;
    TemplateModel template = localDataSource.getTemplate();
    flowState = (flowSeed + 55) % 128;
    return template;
  }

  public String getToken() {
    flowState = (flowSeed + 89) % 128;
    String token = localDataSource.getToken();
    int i = flowSeed + 123;
    flowState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return token;
  }

  public String getVideoSelfiePath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - KeyEvent.getDeadChar(0, 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = View.resolveSize(0, 0) + 1;
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String path = StringConcat.appendAndBuild((String) os1[0], builder1);
    flowSeed = (flowState + 95) % 128;
    return path;
  }

  public String getVideoSelfieTempPath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 1 - (android.os.Process.myPid() >> 22);
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    int i2 = flowSeed + 105;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }

  public String getVsAudioPath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = TextUtils.getTrimmedLength("") + 1;
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    flowSeed = (flowState + 117) % 128;
    return result;
  }

  public String getVsDocumentPath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = Color.green(0) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 29221;
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    int i2 = flowState + 55;
    flowSeed = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
    return result;
  }

  public String getVsIdBackPath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 41039 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    int i2 = flowSeed + 69;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }

  public String getVsIdFrontPath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = -MotionEvent.axisFromString("");
    Object[] os1 = new Object[1];
    decodeString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    int i2 = flowSeed + 87;
    flowState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return result;
  }

  public String getVsSelfiePath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = 1 - TextUtils.getOffsetBefore("", 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = AndroidCharacter.getMirror('0') + 9055;
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    int i2 = flowState + 43;
    flowSeed = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
    return result;
  }

  public String getVsVoiceConsentSelfiePath() {
    StringBuilder builder = new StringBuilder().append(getImagesDirectory());
    int i = -TextUtils.indexOf("", '0', 0, 0);
    Object[] os = new Object[1];
    decodeString("", i, os);
    StringBuilder builder1 = builder.append(((String) os[0]).intern());
    int i1 = 5227 - (ViewConfiguration.getJumpTapTimeout() >> 16);
    Object[] os1 = new Object[1];
    decodeKeyedString("", i1, os1);
    String result = StringConcat.appendAndBuild((String) os1[0], builder1);
    flowState = (flowSeed + 27) % 128;
    return result;
  }

  public RxStream<ResponseWorkflowNode> getWorkflowRootNode() {
    int i = flowState + 57;
    flowSeed = i % 128;
    RxStream rootNode;
    if (i % 2 != 0) {
      Object[] os = new Object[2];
      RemoteDataSource source = (RemoteDataSource) (os[0] = remoteDataSource);
      os[1] = getToken();
      rootNode = (RxStream) RemoteDataSource.dispatch(os, -1311889701, 1311889722, System.identityHashCode(source));
      int i1 = 18 / 0;
    } else {
      Object[] os = new Object[2];
      RemoteDataSource source = (RemoteDataSource) (os[0] = remoteDataSource);
      os[1] = getToken();
      rootNode = (RxStream) RemoteDataSource.dispatch(os, -1311889701, 1311889722, System.identityHashCode(source));
    }
    flowState = (flowSeed + 113) % 128;
    return rootNode;
  }

  public void incEditOcrViewsCount() {
    int state = flowState;
    editOcrViewsCount++;
    int i = state + 75;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      int i1 = 51 / 0;
    }
  }

  public void incNfcScanAttemptCount() {
    int state = flowState;
    int i = state + 77;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      nfcScanAttemptCount = 0;
    } else {
      nfcScanAttemptCount++;
    }
    state += 59;
    flowSeed = state % 128;
    if (state % 2 != 0) {
      int i1 = 86 / 0;
    }
  }

  public RxStream<ResponseInitFaceAuth> initFaceAuth(String selfieMode) {
    int i = flowState + 33;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      RxStream<ResponseInitFaceAuth> result = remoteDataSource.initFaceAuth(selfieMode);
      int i1 = 99 / 0;
      return result;
    }
    return remoteDataSource.initFaceAuth(selfieMode);
  }

  public RxStream<ResponseSuccess> insertLivenessStat(float framesPerSecond,
      float minMotionSize,
      float maxMotionSize,
      float stillMotionSize,
      float brightnessCenter,
      float brightnessVariance,
      FaceProcessingUtils.DetectionData detectionData,
      String scanningDuration,
      String scanningCode,
      SelfieScan.FaceAuthMode faceAuthMode) {
    int i = flowState + 89;
    flowSeed = i % 128;
    int i1 = i % 2;
    RemoteDataSource source = remoteDataSource;
    RxStream<ResponseSuccess> result;
    if (i1 != 0) {
      result = source
          .insertLivenessStat(SecurityUtils.getSecurityToken(), framesPerSecond, minMotionSize, maxMotionSize, stillMotionSize, brightnessCenter, brightnessVariance, detectionData, scanningDuration, scanningCode, faceAuthMode);
      int i2 = 0 / 0;
    } else {
      result = source
          .insertLivenessStat(SecurityUtils.getSecurityToken(), framesPerSecond, minMotionSize, maxMotionSize, stillMotionSize, brightnessCenter, brightnessVariance, detectionData, scanningDuration, scanningCode, faceAuthMode);
    }
    flowSeed = (flowState + 105) % 128;
    return result;
  }

  public boolean isDynamicLocalisationAvailable() {
    int i = flowSeed + 103;
    int i1 = i % 128;
    flowState = i1;
    boolean available;
    if (i % 2 == 0) {
      available = this.dynamicLocalisation;
      int i2 = 91 / 0;
    } else {
      available = this.dynamicLocalisation;
    }
    i1 += 67;
    flowSeed = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return available;
  }

  public boolean isDynamicStylingAvailable() {
    int state = flowState;
    boolean available = this.dynamicStyling;
    int i = state + 9;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      int i1 = 19 / 0;
    }
    return available;
  }

  public boolean isEnabledRotationOnRetakeScreen() {
    flowSeed = (flowState + 109) % 128;
    boolean enabled = localDataSource.isEnabledRotationOnRetakeScreen();
    int i = flowState + 13;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return enabled;
  }

  public boolean isEnoughRAMAvailableForStreaming() {
    int state = flowState;
    int i = state + 107;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    boolean z = enoughRam;
    state += 95;
    flowSeed = state % 128;
    return z;
  }

  public boolean isExternalTokenUsed() {
    flowSeed = (flowState + 69) % 128;
    boolean externalTokenUsed = localDataSource.isExternalTokenUsed();
    flowState = (flowSeed + 115) % 128;
    return externalTokenUsed;
  }

  public RxStream<ResponseFinished> isManualCorrectionFinished() {
    int i = flowSeed + 85;
    flowState = i % 128;
    if (i % 2 == 0) {
      isOnboardingResumable();
      throw null;
    }
    if (!isOnboardingResumable()) {
      RxStream<ResponseFinished> result = remoteDataSource.fetchFinishedStatus(getToken());
      flowSeed = (flowState + 37) % 128;
      return result;
    }
    flowState = (flowSeed + 91) % 128;
    return resumeOnboarding().flatMap(new RepositoryFunction(this, 2));
  }

  public boolean isOptInEnabled() {
    int i = flowState = (flowSeed + 101) % 128;
    boolean enabled = this.optInEnabled;
    int i1 = i + 125;
    flowSeed = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return enabled;
  }

  public boolean isProcessNfcData() {
    int i = flowSeed + 81;
    flowState = i % 128;
    if (i % 2 == 0) {
      localDataSource.isProcessNfcData();
      throw null;
    }
    return localDataSource.isProcessNfcData();
  }

  public boolean isShowNfcSymbolConfirmationScreen() {
    int i = flowSeed + 73;
    flowState = i % 128;
    if (i % 2 == 0) {
      localDataSource.isShowNfcSymbolConfirmationScreen();
      throw null;
    }
    return localDataSource.isShowNfcSymbolConfirmationScreen();
  }

  public boolean isShowRetakeScreenForAutoCapture() {
    flowSeed = (flowState + 113) % 128;
    boolean show = localDataSource.isShowRetakeScreenForAutoCapture();
    int i = flowSeed + 115;
    flowState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return show;
  }

  public boolean isShowRetakeScreenForManualCapture() {
    flowSeed = (flowState + 107) % 128;
    boolean show = localDataSource.isShowRetakeScreenForManualCapture();
    flowState = (flowSeed + 25) % 128;
    return show;
  }

  public boolean isSkipGlareBackId() {
    int i = flowState + 55;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return skipGlareBack;
  }

}

package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import Aj.p_2;
import Aj.z_2;

import Cj.a_2;

import mappers.ContextFlatMapper;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import id.IdFilter;

import io.reactivex.ObservableSource;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import handlers.PresenterConsumer;

import kotlin.jvm.functions.Function0;

import imaging.ImageFilePair;

/**
 * This class is responsible for handling I.D. Scan Validation.
 */
public class BaseValidationPresenter extends CameraPresenter
    implements BaseValidationContract.Presenter {

  private static byte[] encodedStrings = null;
  private static int decodeKey = 0;
  // Rolling counters; their parity picks between the code paths below.
  private static int idScanCounter;
  private static int documentScanCounter;
  private long startTimeMillis;
  private DocumentValidationResult documentResult;
  private ValidationState validationState;
  public volatile IdValidationResult idValidationResult;
  private boolean blurFlag;
  private boolean glareFlag;
  private int frameCount;
  private int maxFailures;
  private int failureCount;
  private final String TAG = BaseValidationPresenter.class.getName();
  /**
   * A subscription container, which keeps the registered subscriptions in one place.
   */
  private final a_2 disposables = new a_2(0);
  private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
  private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
  private ImageFilePair bestSharpness = new ImageFilePair(null, 0.0F);
  private long uploadDelayMs = 750L;
  private LinkedList<IdScanFrameLogs.FramesData> frameLogs = new LinkedList<>();
  private Boolean finished = Boolean.FALSE;
  // Services
  private final IncodeWelcomeRepository repository;
  private final IncodeWelcome welcome;
  private final IncodeWelcome.InternalConfig config;
  private final boolean enabled;

  /**
   * Uploads a document scan and maps the server response to a success flag.
   *
   * @param documentPhoto the photo to upload.
   */
  private p_2<Boolean> uploadDocument(DocumentType type, File documentPhoto,
                                      UploadProgressRequestBody.UploadProgressListener progressListener, int uploadCounter) {
    documentScanCounter = (idScanCounter + 27) % 128;
    documentResult.documentPath = documentPhoto.getPath();
    p_2<ResponseSuccess> p_ = this.repository.sendDocumentScan(type, documentPhoto, this.getSessionToken(), progressListener, uploadCounter);
    z_2 scheduler = Xj.e_2.c;
    p_2 result = p_.observeOn(scheduler).flatMap(new ContextFlatMapper(15, this, type)).onErrorResumeNext(new handlers.PresenterFunction(this, 1)).subscribeOn(scheduler).observeOn(Bj.b_2.a());
    documentScanCounter = (idScanCounter + 109) % 128;
    return result;
  }

  /**
   * Emits the given total failure as an error.
   */
  private static ObservableSource emitTotalFailure(ScanTotalFailure failure, ResponseSuccess success) {
    int i = idScanCounter + 99;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      p_2.error(failure);
      throw null;
    }
    p_2 p_ = p_2.error(failure);
    int i1 = idScanCounter + 75;
    documentScanCounter = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 63 / 0;
    }
    return p_;
  }

  private void handleError(Throwable e) {
    int i = idScanCounter + 61;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      dispatch(new Object[]{this}, -1219171728, 1219171728, System.identityHashCode(this));
      throw null;
    }
    dispatch(new Object[]{this}, -1219171728, 1219171728, System.identityHashCode(this));
  }

  private Function0<UploadIdScanRequest> createRequestProvider(final File imageFile, final int side, UploadProgressRequestBody.UploadProgressListener uploadProgressListener) {
    return (Function0<UploadIdScanRequest>) dispatch(new Object[]{this, imageFile, Integer.valueOf(side), uploadProgressListener}, -1863349960, 1863349971, side);
  }

  private Boolean handleOcrData(ResponseOCRData responseOCRData) {
    Boolean valueOf = Boolean.TRUE;
    int i = documentScanCounter + 123;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      documentResult.setResult(DocumentType.ADDRESS_STATEMENT, responseOCRData);
      throw null;
    }
    documentResult.setResult(DocumentType.ADDRESS_STATEMENT, responseOCRData);
    documentScanCounter = (idScanCounter + 123) % 128;
    return valueOf;
  }

  /**
   * Checks the ID scan response and throws the matching scan error when a check fails.
   */
  private void validateIdScan(ResponseIdScan idScan) {
    dispatch(new Object[]{this, idScan}, 1544214442, -1544214439, System.identityHashCode(this));
    if (!idScan.isClassified()) {
      idScanCounter = (documentScanCounter + 35) % 128;
      String idType = idScan.getIdType();
      boolean unacceptable = false;
      if (idType != null) {
        int i = idScanCounter + 17;
        documentScanCounter = i % 128;
        if (i % 2 == 0) {
          int start = 53 >> Gravity.getAbsoluteGravity(0, 0);
          long packedPosition = ExpandableListView.getPackedPositionForChild(1, 0);
          char key = (char) (60197
              >> (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1));
          int count = 21101 << ViewConfiguration.getMaximumFlingVelocity() * 97;
          Object[] decoded = new Object[1];
          decryptString(start, key, count, decoded);
          unacceptable = idType.equalsIgnoreCase(((String) decoded[0]).intern());
        } else {
          int start = 20 - Gravity.getAbsoluteGravity(0, 0);
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          char key = (char) (60197
              - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
          int count = 1057 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
          Object[] decoded = new Object[1];
          decryptString(start, key, count, decoded);
          unacceptable = idType.equalsIgnoreCase(((String) decoded[0]).intern());
        }
      }
      if (unacceptable) {
        throw io.reactivex.internal.util.a_2.d(new IdTypeUnacceptableError());
      } else {
        throw io.reactivex.internal.util.a_2.d(new ScanClassificationError(TypeOfID.ID));
      }
    } else {
      if ((Boolean) ResponseIdScan.dispatch(new Object[]{idScan}, -1631796091, 1631796093, System.identityHashCode(idScan)) || idScan.getGlare() >= 20) {
      if (idScan.getSharpness() < 20) {
        throw io.reactivex.internal.util.a_2.d(new ScanSharpnessError());
      } else {
        if (idScan.shadow > 1.0) {
          throw io.reactivex.internal.util.a_2.d(new ScanShadowError());
        } else {
          if (!idScan.isReadable()) {
            throw io.reactivex.internal.util.a_2.d(new ReadabilityError());
          } else {
            frameCount++;
            documentScanCounter = (idScanCounter + 125) % 128;
          }
        }
      }
      } else {
        throw io.reactivex.internal.util.a_2.d(new ScanGlareError());
      }
    }
  }

  private p_2<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request, @NonNull final TypeOfID typeOfID) {
    return (p_2) dispatch(new Object[]{this, request, typeOfID}, -166299284, 166299296, System.identityHashCode(this));
  }

  private void updateEvent(Event event) {
    dispatch(new Object[]{this, event}, 2132338078, -2132338062, System.identityHashCode(this));
  }

  /**
   * Request a state update.
   *
   * @param state The new validation state.
   */
  private void updateState(ValidationState state) {
    dispatch(new Object[]{this, state}, -652627977, 652627994, System.identityHashCode(this));
  }

  private ObservableSource fetchOcrData(final ResponseSuccess responseSuccess) {
    documentScanCounter = (idScanCounter + 5) % 128;
    IncodeWelcomeRepository incodeWelcomeRepository = this.repository;
    p_2 p_ = incodeWelcomeRepository.fetchOCRData(incodeWelcomeRepository.getToken()).map(new handlers.PresenterFunction(this, 4));
    int i = idScanCounter + 91;
    documentScanCounter = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return p_;
  }

  private void handleMedicalDoc(ResponseMedicalDoc medicalDoc) {
    idScanCounter = (documentScanCounter + 39) % 128;
    documentResult.setResult(DocumentType.MEDICAL_DOC, medicalDoc);
    int i = documentScanCounter + 39;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      int i2 = 58 / 0;
    }
  }

  /**
   * Continues the document flow after an upload, depending on the document type.
   */
  private static Object processDocumentResult(Object[] objArr) {
    BaseValidationPresenter pres = (BaseValidationPresenter) objArr[0];
    DocumentType type = (DocumentType) objArr[1];
    ResponseSuccess responseSuccess = (ResponseSuccess) objArr[2];
    int i = documentScanCounter + 105;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      responseSuccess.isSuccess();
      throw null;
    }
    if (!responseSuccess.isSuccess()) {
      p_2 error = p_2.error(new ScanClassificationError(TypeOfID.DOCUMENT));
      documentScanCounter = (idScanCounter + 77) % 128;
      return error;
    }
    EventUtils.sendEvent(pres.getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE, pres.getCurrentScreen());
    pres.failureCount++;
    switch (BaseValidationPresenter$1.$SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[type.ordinal()]) {
      case 1:
        return pres.repository.processAddressStatement().filter(new IdFilter(25)).flatMap(new handlers.PresenterFunction(pres, 7)).defaultIfEmpty(Boolean.FALSE);
      case 2:
        return pres.repository.processMedicalDoc().doOnNext(new PresenterConsumer(pres, 13)).map(new functions.ValueMapper(14));
      case 3:
      case 4:
      case 5:
      case 6:
        return p_2.just(Boolean.TRUE);
      default:
        p_2 just = p_2.just(Boolean.FALSE);
        int i3 = idScanCounter + 29;
        documentScanCounter = i3 % 128;
        if (i3 % 2 == 0) {
          throw null;
        }
        return just;
    }
  }

  /**
   * Prepares the frame log, runs the given Runnable and returns the given result.
   *
   * @param originalRunnable The Runnable to run.
   * @param fallbackResult   The result to return.
   */
  private Object runWithResult(Runnable originalRunnable, IdValidationResult fallbackResult) {
    documentScanCounter = (idScanCounter + 125) % 128;
    prepareForRun();
    originalRunnable.run();
    idScanCounter = (documentScanCounter + 77) % 128;
    return fallbackResult;
  }

  /**
   * Sends the collected ID scan frame statistics.
   *
   * @param frameSharpness The sharpness of the current frame.
   */
  private void logFrameStats(float frameSharpness) {
    float maxFrameSharpness = Math.max(((Float) bestSharpness.b).floatValue(), frameSharpness);
    IdScanFrameLogs.Thresholds thresholds = new IdScanFrameLogs.Thresholds(
        50.0F,
        config.getIdBlurThreshold(),
        0.98F,
        config.getIdGlareThreshold());
    IdScanFrameLogs ocrFrameLogs = new IdScanFrameLogs(
        startTimeMillis,
        new Date().getTime(),
        glareFlag,
        blurFlag,
        maxFrameSharpness,
        finished,
        isTorchEnabled(),
        thresholds,
        frameLogs);
    EventUtils.sendFrameLogsEvent(repository, Modules.ID, ocrFrameLogs.toJson());
    documentScanCounter = (idScanCounter + 33) % 128;
  }

  private void handleErrorWithLong(final Throwable th, Long l) {
    int i = documentScanCounter + 7;
    idScanCounter = i % 128;
    int parity = i % 2;
    postThrowable(th);
    if (parity != 0) {
      throw null;
    }
    int i3 = idScanCounter + 25;
    documentScanCounter = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 36 / 0;
    }
  }

  /**
   * Uploads the given image after a delay and handles the result.
   */
  private static Object runDelayedUpload(Object[] objArr) {
    BaseValidationPresenter pres = (BaseValidationPresenter) objArr[0];
    File imageFile = (File) objArr[1];
    idScanCounter = (documentScanCounter + 71) % 128;
    pres.disposables.c(p_2.fromCallable(new callables.PresenterCallable(16, pres))
        .subscribeOn(Bj.b_2.a())
        .observeOn(Bj.b_2.a())
        .flatMap(new ContextFlatMapper(14, pres, imageFile))
        .map(new handlers.PresenterFunction(pres, 0))
        .delay(pres.uploadDelayMs, TimeUnit.MILLISECONDS, Bj.b_2.a())
        .subscribe(new PresenterConsumer(pres, 1), new PresenterConsumer(pres, 2)));
    int i = documentScanCounter + 119;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return null;
  }

  private static ObservableSource dispatchFailure(final ScanTotalFailure exception, ResponseSuccess responseSuccess) {
    return (ObservableSource) dispatch(new Object[]{exception, responseSuccess}, 1555428043, -1555428033, (int) System.currentTimeMillis());
  }

  private static void checkFlag(Boolean flag) {
    int i = documentScanCounter + 17;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      int i2 = 72 / 0;
    }
  }

  private void applyResult(IdValidationResult result) {
    dispatch(new Object[]{this, result}, 444796414, -444796399, System.identityHashCode(this));
  }

  private ObservableSource fetchImages(final UploadIdScanRequest idScanRequest, Boolean uploadSuccess) {
    idScanCounter = (documentScanCounter + 29) % 128;
    EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID, getCurrentScreen());
    if (config.isDownloadImagesEnabled()) {
      ImageType[] types = {ImageType.croppedIDFace};
      p_2 images = repository.getImages(types, idScanRequest.token).map(new handlers.RequestMapper(this, idScanRequest, 0));
      documentScanCounter = (idScanCounter + 113) % 128;
      return images;
    } else {
      return p_2.just(Boolean.TRUE);
    }
  }

  private Boolean handleBackIdScan(ResponseIdScan responseIdScan) {
    documentScanCounter = (idScanCounter + 75) % 128;
    EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, getCurrentScreen());
    dispatch(new Object[]{this, responseIdScan}, 1544214442, -1544214439, System.identityHashCode(this));
    Boolean valueOf = Boolean.TRUE;
    int i = documentScanCounter + 107;
    idScanCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return valueOf;
  }

  /**
   * Counts a failed upload; once the limit is reached, publishes empty OCR data
   * and fails with a ScanTotalFailure.
   */
  private ObservableSource countFailure(Throwable exception) {
    int i = idScanCounter + 109;
    documentScanCounter = i % 128;
    boolean retry;
    if (i % 2 == 0) {
      failureCount = 0;
      retry = maxFailures > 0;
    } else {
      retry = ++failureCount < maxFailures;
    }
    if (!retry) {
      welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
      return p_2.error(new ScanTotalFailure());
    }
    p_2 error = p_2.error(exception);
    int i3 = idScanCounter + 121;
    documentScanCounter = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return error;
  }

  private void postLong(Long value) {
    dispatch(new Object[]{this, value}, 1194901290, -1194901276, System.identityHashCode(this));
  }

  private p_2<Boolean> uploadIdRequest(@NonNull UploadIdScanRequest request) {
    return (p_2) dispatch(new Object[]{this, request}, 533075396, -533075392, System.identityHashCode(this));
  }

  private void postFile(File file) {
    dispatch(new Object[]{this, file}, 1777822119, -1777822110, System.identityHashCode(this));
  }

  private int getFrameCount() {
    return ((Integer) dispatch(new Object[]{this}, -1269120502, 1269120515, System.identityHashCode(this))).intValue();
  }

  /**
   * Decodes a string from encodedStrings into out[0].
   */
  private static void decodeString(short offset, byte start, int count, Object[] out) {
    int length = count * 3 + 1;
    int index = start * 3 + 4;
    int value = 99 - offset * 2;
    byte[] source = encodedStrings;
    byte[] decoded = new byte[length];
    int position;
    if (source == null) {
      value += length;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      decoded[position] = (byte) value;
      if (next == length) {
        out[0] = new String(decoded, 0);
        return;
      }
      value += source[index];
      index++;
      position = next;
    }
  }

  public static void initEncodedStrings() {
    encodedStrings = new byte[]{};
    decodeKey = 0;
  }
}

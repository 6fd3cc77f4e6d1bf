package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import reactive.DisposableGroup;
import reactive.DisposableHandle;
import android.net.Uri;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import imaging.ImageFilePair;

/**
 * Holds the capture and validation state for one ID scan: the front and back buses, blur, glare,
 * spoof and recognition checks, and exit confirmation.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private final String tag = BaseValidationPresenter.class.getName();

    private final DisposableGroup idBlurDisposables = new DisposableGroup(0);
    private final DisposableGroup idGlareDisposables = new DisposableGroup(0);

    /**
     * Fetched from the IncodeWelcome singleton once, at construction. The singleton must exist by
     * then, and this field keeps the bus returned at that moment.
     */
    private final io.reactivex.subjects.a_2 frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();

    private final io.reactivex.subjects.a_2 backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();
    private IdCategory idCategory;

    private Uri imageUri = null;
    private final IncodeWelcome incodeWelcome;
    private File imageFile;

    private boolean configured = false;

    private IdScan.AutocaptureUXMode autocaptureMode;

    private DisposableHandle themeDisposable;

    /**
     * Starts as a non-null pair with no file and a 0.0F value, so it can be read before the first
     * capture.
     */
    private ImageFilePair imageFilePair = new ImageFilePair(null, 0.0F);

    private final boolean secondaryOption;

    private int recognitionCount;

    private boolean spoofCheckEnabled;

    private int blurCheckCount;

    /**
     * Marked volatile so a result written on one thread is seen by readers on another without
     * locking. A read followed by a write is still not atomic.
     */
    public volatile IdValidationResult idValidationResult;

    private boolean idBlurEnabled;
    private final io.reactivex.subjects.a_2 idBlurSubject = new io.reactivex.subjects.a_2();

    private boolean closeButtonVisible = true;

    private int languageIndex;

    private IdScan.IdType idType;

    private boolean idGlareEnabled;

    private final boolean primaryOption;

    private boolean recognitionEnabled;

    private boolean introScreenShown;

    private int exitConfirmationState;

    private int localizationCode = 0;

    private int exitConfirmationCount = 0;

    private int exitConfirmationFlag = 0;

    private int closeButtonCount = 0;

    /**
     * Unlike framesData, this list has no initial value and stays null until it is assigned.
     */
    private ArrayList<String> frameNames;

    private ValidationPhase validationPhase;

    private DocumentType documentType;

    private long themeDelayMillis = 750L;

    private ValidationState themeValidationState;
    private ValidationState introValidationState;

    private IdScan.ScanStep scanStep;

    private boolean themeConfigured = false;

    private final IncodeWelcomeRepository repository;

    private final DelayedOnboardingRepository delayedOnboardingRepository;

    private IdCaptureKitAndroid idCaptureKit;

    private IdScanResult lastScanResult;

    private DocumentValidationResult documentResult;

    private LinkedList<IdScanFrameLogs.FramesData> framesData = new LinkedList<>();

    private long companionToken;

    private Boolean completedFlag = false;

    private static char[] processIdChars;

    private static int decodeKey;
    private static int firstIndex;
    private static int secondIndex;

    private static byte[] encodedStrings = null;

    /**
     * These counters are static, so every presenter instance in the process shares them.
     */
    private static int completeOrUpdateIdScanCount;
    private static int completeDocumentScanCount;

    private static long instanceToken;

    private final io.reactivex.subjects.a_2 validationResultSubject = new io.reactivex.subjects.a_2();

    private float faceMatchScore;

    private DisposableHandle idGlareDisposable;

    private final BaseValidationContract.View view;

    private final IncodeWelcome.InternalConfig internalConfig;

    private final io.reactivex.subjects.a_2 recognitionSubject;

    private DisposableHandle localizationDisposable;

    private final io.reactivex.subjects.a_2 spoofSubject = new io.reactivex.subjects.a_2();

    private final io.reactivex.subjects.a_2 eventSubject = new io.reactivex.subjects.a_2();
}

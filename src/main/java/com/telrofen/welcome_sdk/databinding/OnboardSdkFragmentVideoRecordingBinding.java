/*
 * Binds the video selfie's recording layout: a ConstraintLayout root with 104 required child views
 * and two nested bindings, all held as typed fields. IDS lists the resource ids in a fixed order.
 * bind looks each one up under the root into an array at the same index, throws a
 * NullPointerException naming the first missing id, and hands the array to the constructor, which
 * reads every field from its index and casts it. inflate creates the view tree, adds it to the
 * parent when asked, then binds it. The order of IDS and the constructor's indices must move
 * together.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telrofen.welcome_sdk.ui.camera.CameraPreview;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionView;
import com.telrofen.welcome_sdk.commons.ui.WaveformAnimationView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the video selfie's recording screen, layout onboard_sdk_fragment_video_recording.
 */
public final class OnboardSdkFragmentVideoRecordingBinding implements ViewBinding {
    /**
     * 106 ids, indices 0 to 105; index i is the id whose view the constructor stores from
     * views[i]. For example IDS[65] is R.id.tapToAnswerButton and becomes tapToAnswerButton, and
     * the last two, 104 and 105, go to the nested bindings. Inserting an id shifts every later
     * index, so each constructor index after it must change too.
     */
    private static final int[] IDS = {R.id.previewFrame, R.id.cameraView, R.id.faceFrame, R.id.idFrontPlaceholder,
            R.id.idBackPlaceholder, R.id.overlay, R.id.fullscreenOverlay, R.id.passportOverlay,
            R.id.circleLayout, R.id.circleOutline, R.id.placeholderFace, R.id.glareIndicator,
            R.id.previewImage, R.id.noTimeLeft, R.id.overlayContainer, R.id.container,
            R.id.feedbackContainer, R.id.feedbackText, R.id.feedbackIcon, R.id.flipDocumentHint,
            R.id.feedbackCenterText, R.id.feedbackBottom, R.id.maskView, R.id.maskTextView,
            R.id.accessibleItem, R.id.progressListener, R.id.logoImage, R.id.captionView,
            R.id.titleText, R.id.titleView, R.id.subtitleText, R.id.subtitleView,
            R.id.animatedContent, R.id.align, R.id.nextQuestion, R.id.closeAction,
            R.id.close, R.id.questionIcon, R.id.questionText, R.id.hintText,
            R.id.instructionText, R.id.instructionsText, R.id.instructionLabel, R.id.idleLabel,
            R.id.successLabel, R.id.errorLabel, R.id.warningLabel, R.id.stateIcon,
            R.id.statusOverlay, R.id.processingIndicator, R.id.secondaryLabel, R.id.secondaryIcon,
            R.id.selfieTopLayout, R.id.selfieTitleText, R.id.selfieFirstTipText, R.id.selfieSecondTipText,
            R.id.selfieBottomLayout, R.id.selfieFeedbackIcon, R.id.selfieFeedbackText, R.id.selfieHintIcon,
            R.id.selfieHintText, R.id.selfieProgress, R.id.tapToAnswerLayout, R.id.tapToAnswerTitle,
            R.id.tapToAnswerText, R.id.tapToAnswerButton, R.id.tapToAnswerHint, R.id.tapToAnswerResult,
            R.id.tapToSpeakText, R.id.tapIcon, R.id.labelContainer, R.id.labelTextView,
            R.id.recordingIndicator, R.id.waveformView, R.id.voiceConsentPanel, R.id.faceRecognitionPanel,
            R.id.faceRecognitionUi, R.id.resultPanel, R.id.resultLayout, R.id.speechResultLayout,
            R.id.errorLayout, R.id.progressView, R.id.processingLayout, R.id.processingView,
            R.id.primaryContainer, R.id.primaryPanel, R.id.primaryTextView, R.id.secondaryContainer,
            R.id.secondaryPanel, R.id.secondaryTextView, R.id.secondaryButton, R.id.reconfigurationBackground,
            R.id.reconfigurationTitle, R.id.reconfigurationMessage, R.id.reconfigurationIcon, R.id.cameraSwitchPanel,
            R.id.cameraSwitchIcon, R.id.statusText, R.id.cameraInfo, R.id.screenRecordingNotice,
            R.id.screenRecordingPermissionGroup, R.id.onboard_sdk_video_recording_permission_subtitle, R.id.permissionsView, R.id.actionButton,
            R.id.controlsLayout, R.id.localizationContainer};

    /**
     * Typed ConstraintLayout because bind casts the root, so getRoot can return it without a
     * further cast by callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, assigned from it in the constructor rather than looked up by
     * id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View previewFrame;

    /**
     * Filled from views[1]; the layout must place a CameraPreview, or a subclass, at
     * R.id.cameraView or the constructor's cast throws.
     */
    @NonNull
    public final CameraPreview cameraView;

    @NonNull
    public final View faceFrame;

    @NonNull
    public final View idFrontPlaceholder;

    @NonNull
    public final View idBackPlaceholder;

    /**
     * overlay and fullscreenOverlay, from views[5] and views[6], are both cast to
     * OverlayWithHoleImageView.
     */
    @NonNull
    public final OverlayWithHoleImageView overlay;

    @NonNull
    public final OverlayWithHoleImageView fullscreenOverlay;

    @NonNull
    public final View passportOverlay;

    @NonNull
    public final View circleLayout;

    @NonNull
    public final View circleOutline;

    @NonNull
    public final ImageView placeholderFace;

    @NonNull
    public final View glareIndicator;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView noTimeLeft;

    @NonNull
    public final View overlayContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout feedbackContainer;

    /**
     * An IncodeTextView from views[17], while feedbackCenterText and feedbackBottom beside it are
     * typed TextView.
     */
    @NonNull
    public final IncodeTextView feedbackText;

    @NonNull
    public final ImageView feedbackIcon;

    @NonNull
    public final TextView flipDocumentHint;

    @NonNull
    public final TextView feedbackCenterText;

    @NonNull
    public final TextView feedbackBottom;

    @NonNull
    public final View maskView;

    @NonNull
    public final TextView maskTextView;

    @NonNull
    public final View accessibleItem;

    @NonNull
    public final View progressListener;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View animatedContent;

    @NonNull
    public final View align;

    @NonNull
    public final TextView nextQuestion;

    @NonNull
    public final TextView closeAction;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView questionIcon;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final TextView instructionLabel;

    @NonNull
    public final TextView idleLabel;

    @NonNull
    public final TextView successLabel;

    @NonNull
    public final TextView errorLabel;

    @NonNull
    public final TextView warningLabel;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final View statusOverlay;

    @NonNull
    public final View processingIndicator;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final View selfieTopLayout;

    @NonNull
    public final TextView selfieTitleText;

    @NonNull
    public final IncodeTextView selfieFirstTipText;

    @NonNull
    public final IncodeTextView selfieSecondTipText;

    @NonNull
    public final View selfieBottomLayout;

    @NonNull
    public final ImageView selfieFeedbackIcon;

    @NonNull
    public final TextView selfieFeedbackText;

    @NonNull
    public final ImageView selfieHintIcon;

    @NonNull
    public final TextView selfieHintText;

    @NonNull
    public final View selfieProgress;

    @NonNull
    public final View tapToAnswerLayout;

    @NonNull
    public final TextView tapToAnswerTitle;

    @NonNull
    public final TextView tapToAnswerText;

    @NonNull
    public final IncodeButton tapToAnswerButton;

    @NonNull
    public final TextView tapToAnswerHint;

    @NonNull
    public final View tapToAnswerResult;

    @NonNull
    public final TextView tapToSpeakText;

    @NonNull
    public final ImageView tapIcon;

    @NonNull
    public final View labelContainer;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final View recordingIndicator;

    @NonNull
    public final WaveformAnimationView waveformView;

    @NonNull
    public final View voiceConsentPanel;

    @NonNull
    public final View faceRecognitionPanel;

    @NonNull
    public final VoiceConsentFaceRecognitionView faceRecognitionUi;

    @NonNull
    public final View resultPanel;

    @NonNull
    public final View resultLayout;

    @NonNull
    public final View speechResultLayout;

    @NonNull
    public final View errorLayout;

    @NonNull
    public final View progressView;

    @NonNull
    public final View processingLayout;

    @NonNull
    public final View processingView;

    @NonNull
    public final View primaryContainer;

    @NonNull
    public final View primaryPanel;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final View secondaryContainer;

    @NonNull
    public final View secondaryPanel;

    @NonNull
    public final TextView secondaryTextView;

    /**
     * Read from views[90] and cast to TextView, so any TextView subclass, a Button included, binds
     * at R.id.secondaryButton.
     */
    @NonNull
    public final TextView secondaryButton;

    @NonNull
    public final View reconfigurationBackground;

    @NonNull
    public final TextView reconfigurationTitle;

    @NonNull
    public final TextView reconfigurationMessage;

    @NonNull
    public final ImageView reconfigurationIcon;

    @NonNull
    public final View cameraSwitchPanel;

    @NonNull
    public final ImageView cameraSwitchIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView cameraInfo;

    @NonNull
    public final TextView screenRecordingNotice;

    @NonNull
    public final View screenRecordingPermissionGroup;

    /**
     * Named after the id onboard_sdk_video_recording_permission_subtitle, IDS[101], in camel case;
     * it comes from views[101].
     */
    @NonNull
    public final TextView onboardSdkVideoRecordingPermissionSubtitle;

    @NonNull
    public final View permissionsView;

    @NonNull
    public final IncodeButton actionButton;

    /**
     * A nested binding, not a view: the constructor builds it by passing views[104], found by
     * R.id.controlsLayout, to OnboardSdkVideoSelfieControlsBinding.bind.
     */
    @NonNull
    public final OnboardSdkVideoSelfieControlsBinding controlsLayout;

    /**
     * Built the same way from views[105] through OnboardSdkVideoSelfieLocalizationBinding.bind.
     * Anything that bind throws leaves this binding unbuilt.
     */
    @NonNull
    public final OnboardSdkVideoSelfieLocalizationBinding localizationContainer;

    /**
     * Takes the array bind filled, every entry non-null, and assigns by fixed index. A cast fails
     * with ClassCastException when the view at an id has a different type. Being private, it is
     * reached only through bind, so the array length always equals IDS.length.
     */
    private OnboardSdkFragmentVideoRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // rootLayout and rootView name one ConstraintLayout, so changes made through either affect
        // the same view.
        this.rootLayout = rootView;
        // Plain View fields take their entry without a cast, so any view type binds at these ids.
        this.previewFrame = views[0];
        this.cameraView = (CameraPreview) views[1];
        this.faceFrame = views[2];
        this.idFrontPlaceholder = views[3];
        this.idBackPlaceholder = views[4];
        this.overlay = (OverlayWithHoleImageView) views[5];
        this.fullscreenOverlay = (OverlayWithHoleImageView) views[6];
        this.passportOverlay = views[7];
        this.circleLayout = views[8];
        this.circleOutline = views[9];
        this.placeholderFace = (ImageView) views[10];
        this.glareIndicator = views[11];
        this.previewImage = (ImageView) views[12];
        this.noTimeLeft = (ImageView) views[13];
        this.overlayContainer = views[14];
        this.container = (ConstraintLayout) views[15];
        this.feedbackContainer = (ConstraintLayout) views[16];
        this.feedbackText = (IncodeTextView) views[17];
        this.feedbackIcon = (ImageView) views[18];
        this.flipDocumentHint = (TextView) views[19];
        this.feedbackCenterText = (TextView) views[20];
        this.feedbackBottom = (TextView) views[21];
        this.maskView = views[22];
        this.maskTextView = (TextView) views[23];
        this.accessibleItem = views[24];
        this.progressListener = views[25];
        this.logoImage = (ImageView) views[26];
        this.captionView = (TextView) views[27];
        this.titleText = (TextView) views[28];
        this.titleView = (TextView) views[29];
        this.subtitleText = (TextView) views[30];
        this.subtitleView = (TextView) views[31];
        this.animatedContent = views[32];
        this.align = views[33];
        this.nextQuestion = (TextView) views[34];
        this.closeAction = (TextView) views[35];
        this.close = (ImageView) views[36];
        this.questionIcon = (ImageView) views[37];
        this.questionText = (TextView) views[38];
        this.hintText = (TextView) views[39];
        this.instructionText = (TextView) views[40];
        this.instructionsText = (TextView) views[41];
        this.instructionLabel = (TextView) views[42];
        this.idleLabel = (TextView) views[43];
        this.successLabel = (TextView) views[44];
        this.errorLabel = (TextView) views[45];
        this.warningLabel = (TextView) views[46];
        this.stateIcon = (ImageView) views[47];
        this.statusOverlay = views[48];
        this.processingIndicator = views[49];
        this.secondaryLabel = (TextView) views[50];
        this.secondaryIcon = (ImageView) views[51];
        this.selfieTopLayout = views[52];
        // selfieTitleText is a TextView, but the two tip texts after it, views[54] and views[55],
        // must be IncodeTextViews.
        this.selfieTitleText = (TextView) views[53];
        this.selfieFirstTipText = (IncodeTextView) views[54];
        this.selfieSecondTipText = (IncodeTextView) views[55];
        this.selfieBottomLayout = views[56];
        this.selfieFeedbackIcon = (ImageView) views[57];
        this.selfieFeedbackText = (TextView) views[58];
        this.selfieHintIcon = (ImageView) views[59];
        this.selfieHintText = (TextView) views[60];
        this.selfieProgress = views[61];
        this.tapToAnswerLayout = views[62];
        this.tapToAnswerTitle = (TextView) views[63];
        this.tapToAnswerText = (TextView) views[64];
        // views[65], the 66th id, is R.id.tapToAnswerButton; it must be an IncodeButton.
        this.tapToAnswerButton = (IncodeButton) views[65];
        this.tapToAnswerHint = (TextView) views[66];
        this.tapToAnswerResult = views[67];
        this.tapToSpeakText = (TextView) views[68];
        this.tapIcon = (ImageView) views[69];
        this.labelContainer = views[70];
        this.labelTextView = (TextView) views[71];
        this.recordingIndicator = views[72];
        // views[73] must be a WaveformAnimationView or this cast throws.
        this.waveformView = (WaveformAnimationView) views[73];
        this.voiceConsentPanel = views[74];
        this.faceRecognitionPanel = views[75];
        // views[76] must be a VoiceConsentFaceRecognitionView or this cast throws.
        this.faceRecognitionUi = (VoiceConsentFaceRecognitionView) views[76];
        this.resultPanel = views[77];
        this.resultLayout = views[78];
        this.speechResultLayout = views[79];
        this.errorLayout = views[80];
        this.progressView = views[81];
        this.processingLayout = views[82];
        this.processingView = views[83];
        this.primaryContainer = views[84];
        this.primaryPanel = views[85];
        this.primaryTextView = (TextView) views[86];
        this.secondaryContainer = views[87];
        this.secondaryPanel = views[88];
        this.secondaryTextView = (TextView) views[89];
        this.secondaryButton = (TextView) views[90];
        this.reconfigurationBackground = views[91];
        this.reconfigurationTitle = (TextView) views[92];
        this.reconfigurationMessage = (TextView) views[93];
        this.reconfigurationIcon = (ImageView) views[94];
        this.cameraSwitchPanel = views[95];
        this.cameraSwitchIcon = (ImageView) views[96];
        this.statusText = (TextView) views[97];
        this.cameraInfo = (TextView) views[98];
        this.screenRecordingNotice = (TextView) views[99];
        this.screenRecordingPermissionGroup = views[100];
        this.onboardSdkVideoRecordingPermissionSubtitle = (TextView) views[101];
        this.permissionsView = views[102];
        // views[103] is actionButton, the last plain view before the two nested bindings.
        this.actionButton = (IncodeButton) views[103];
        // The found view is passed as the nested binding's root. Whatever that bind throws
        // propagates out of this constructor and out of bind.
        this.controlsLayout = OnboardSdkVideoSelfieControlsBinding.bind(views[104]);
        this.localizationContainer = OnboardSdkVideoSelfieLocalizationBinding.bind(views[105]);
    }

    @NonNull
    public static OnboardSdkFragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The add happens below, and a
        // non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.onboard_sdk_fragment_video_recording, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here. The root
            // joins parent before bind runs, so a bind failure leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardSdkFragmentVideoRecordingBinding bind(@NonNull View rootView) {
        // One slot per id; slot i receives the view for IDS[i], so the constructor's indices line
        // up.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            // Looks below rootView, not at rootView itself, so an id on the root view is not
            // found.
            views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
            // Stops on the first gap in IDS order; with two ids missing, only the earlier one is
            // named.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(IDS[i])));
            }
        }
        // Casting rootView throws ClassCastException unless the bound view is a ConstraintLayout.
        return new OnboardSdkFragmentVideoRecordingBinding((ConstraintLayout) rootView, views);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which
        // Java's covariant returns allow.
        return rootView;
    }
}

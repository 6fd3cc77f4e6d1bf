package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.BaseModulePresenter;
import com.telrofen.welcome_sdk.ui.BaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Base of the camera screens' presenters. While auto capture runs, preview frames are taken one at a time from the
 * screen's {@link CameraPreview} and handed to {@link #processPreviewFrame}; the screen's analysis asks for the next
 * frame when it is done with one. A manual picture is the next preview frame, handed to {@link #onPictureTaken}.
 * It also holds the checks of a frame's light and sharpness, and the camera's sizes as the screen reports them.
 */
public abstract class CameraPresenter extends BaseModulePresenter {

    /** A camera screen's view whose preview the presenter takes frames from. */
    public interface CameraView extends BaseView {
        CameraPreview getCameraPreview();

        /** The camera source is made: the screen opens its camera on the preview. */
        default void onCameraSourceCreated() {
        }
    }

    /** The frames are analysed at the camera's size, over which the crop is given: a crop length is a frame length. */
    protected float values = 1.0f;

    private final BaseView view;
    private final IncodeWelcomeRepository repository;
    private final PublishSubject<Bitmap> frames = PublishSubject.create();
    private boolean processingEnabled = true;
    private Disposable autoCapture;

    public CameraPresenter(BaseView view, IncodeWelcomeRepository repository) {
        super(view);
        this.view = view;
        this.repository = repository;
    }

    /** Runs one preview frame through the screen's analysis; {@code nextFrame} asks for the next frame. */
    public abstract Observable<Object> processPreviewFrame(Observable<Bitmap> source, Runnable nextFrame);

    public abstract void onPictureTaken(Bitmap bitmap);

    /** Makes the camera source for the camera; the preview's frames go to {@link #processPreviewFrame}, the face processor. */
    public void createCameraSourceAndFaceProcessor(int cameraId) {
        if (view instanceof CameraView) {
            ((CameraView) view).onCameraSourceCreated();
        }
    }

    public void enableProcessing(boolean enabled) {
        processingEnabled = enabled;
    }

    public boolean isProcessingEnabled() {
        return processingEnabled;
    }

    public boolean skipProcessingFrame() {
        return !processingEnabled;
    }

    public Point getDesiredPreviewSize(boolean highResolution) {
        return highResolution ? new Point(1920, 1080) : new Point(1280, 720);
    }

    /** The screen reports the camera's frame size and the part of it the screen shows; screens that measure frames against it override this. */
    public void onCameraSizeParamsChanged(int cameraWidth, int cameraHeight, int cropWidth, int cropHeight,
                                          CropUtils.CropDimension displayedPreviewRect, int frameOrientationAngle) {
    }

    /** Starts taking preview frames into the analysis; a frame that is skipped asks for the next one at once. */
    public void startAutoCapture() {
        cancelAutoCapture();
        Observable<Bitmap> source = frames.observeOn(Schedulers.computation()).filter(frame -> {
            if (skipProcessingFrame()) {
                requestNextFrame();
                return false;
            }
            return true;
        });
        autoCapture = processPreviewFrame(source, this::requestNextFrame).subscribe(result -> { }, Timber::e);
        requestNextFrame();
    }

    public void cancelAutoCapture() {
        if (autoCapture != null) {
            autoCapture.dispose();
            autoCapture = null;
        }
    }

    /** The next preview frame is the picture. */
    public void takeManualPicture() {
        CameraPreview preview = getCameraPreview();
        if (preview != null) {
            preview.getSinglePreviewFrame(this::onPictureTaken);
        }
    }

    public void onPause() {
        cancelAutoCapture();
    }

    public void onResume() {
    }

    public void onDestroy() {
        cancelAutoCapture();
    }

    /** A frame is blurred when the variance of its luminance's Laplacian is under the threshold. */
    public boolean isBlurred(Bitmap frame, float threshold) {
        int[] luma = luminance(frame);
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (width < 3 || height < 3) {
            return true;
        }
        double sum = 0;
        double sumOfSquares = 0;
        int count = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int laplacian = luma[i - 1] + luma[i + 1] + luma[i - width] + luma[i + width] - 4 * luma[i];
                sum += laplacian;
                sumOfSquares += (double) laplacian * laplacian;
                count++;
            }
        }
        double mean = sum / count;
        return sumOfSquares / count - mean * mean < threshold;
    }

    /** A frame is too dark when its mean luminance (0..255) is under the level. */
    public boolean isTooDark(Bitmap frame, float level) {
        int[] luma = luminance(frame);
        long sum = 0;
        for (int value : luma) {
            sum += value;
        }
        return luma.length == 0 || (float) sum / luma.length < level;
    }

    /** The torch is never switched on by the preview. */
    public boolean isTorchEnabled() {
        return false;
    }

    public IncodeWelcomeRepository getRepository() {
        return repository;
    }

    public String getSessionToken() {
        return repository.getToken();
    }

    public ScreenName getCurrentScreen() {
        return repository.getCurrentScreenName();
    }

    private CameraPreview getCameraPreview() {
        return view instanceof CameraView ? ((CameraView) view).getCameraPreview() : null;
    }

    private void requestNextFrame() {
        CameraPreview preview = getCameraPreview();
        if (preview != null) {
            preview.getSinglePreviewFrame(frames::onNext);
        }
    }

    private static int[] luminance(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
        }
        return pixels;
    }
}

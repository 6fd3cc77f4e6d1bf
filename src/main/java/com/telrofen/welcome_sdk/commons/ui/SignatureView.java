package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;

import com.telrofen.welcome_sdk.R;

import androidx.core.content.ContextCompat;

/**
 * {@link View} that lets the user draw a signature and returns it as a
 * {@link Bitmap}.
 */
public class SignatureView extends View {
    public interface OnSignatureUpdatedListener {

        /**
         * Called by {@link SignatureView} when the signature has changed,
         * either after a stroke was finished or after the signature was cleared.
         *
         * @param signatureEmpty whether signature is empty or not
         */
        void onSignatureUpdated(boolean signatureEmpty);

        /**
         * Called by {@link SignatureView} when the user started to sign.
         */
        void onSignatureTouched();
    }

    private static final float TOUCH_TOLERANCE = 4;

    private final int inkColor = Color.BLACK;

    private int xOffset;

    private Bitmap bitmap;

    private Canvas bitmapCanvas;

    private Paint bitmapPaint;

    private int viewWidth;

    private int viewHeight;

    private Paint paint;

    private Path path;

    private float lastX;

    private float lastY;

    private boolean enabled = true;

    private OnSignatureUpdatedListener listener;

    public SignatureView(final Context context) {
        super(context);
        initPaints(context);
    }

    @SuppressWarnings("unused")
    public SignatureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    @SuppressWarnings("unused")
    public SignatureView(final Context context, final AttributeSet attrs, final int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initPaints(context);
    }

    /**
     * Initializes {@link #bitmapPaint} and {@link #paint}
     *
     * @param context a {@link Context} for accessing resources
     */
    private void initPaints(final Context context) {
        // 14dp in pixels, truncated to int.
        xOffset = (int) (14 * context.getResources().getDisplayMetrics().density);

        // initialize paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ContextCompat.getColor(context, R.color.onboard_sdk_SignatureInk));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 12 px, not scaled by display density.
        paint.setStrokeWidth(12);

        // initialize drawable path
        path = new Path();

        // initialize bitmap paint
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Notifies {@link #listener} that the drawing has updated
     */
    private void notifySignatureUpdated() {
        if (listener != null) {
            // Only reached after a finished stroke, so the signature is always reported as
            // non-empty here.
            listener.onSignatureUpdated(false);
        }
    }

    /**
     * Creates {@link #bitmap} and {@link #bitmapCanvas} as an ARGB_8888 bitmap
     * of the current view size.
     */
    private void createBitmap() {
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    /**
     * Notifies {@link #listener} that the user touched the view
     */
    private void notifySignatureTouched() {
        if (listener != null) {
            listener.onSignatureTouched();
        }
    }

    /**
     * Generates a new {@link Bitmap} with {@link #bitmap} as a basis and changes every
     * non-transparent pixel to {@link #inkColor}.
     *
     * @return a generated signature bitmap
     */
    public final Bitmap getSignatureBitmap() {
        // The exported ink is always inkColor (black), whatever colour paint shows on screen.
        return BitmapUtils.getNewColorBitmap(bitmap, inkColor);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;

        // Every size change replaces the bitmap with a blank one, so earlier strokes are dropped.
        createBitmap();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!enabled) {
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                notifySignatureTouched();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                notifySignatureUpdated();
                break;
            default:
                break;
        }

        // Returning true consumes the gesture so MOVE and UP keep arriving after DOWN. When
        // disabled, false leaves the events to other handlers.
        return true;
    }

    /**
     * Enables/disables drawing
     *
     * @param enabled whether the drawing is enabled or not
     */
    public void setDrawingEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the {@link OnSignatureUpdatedListener} listener
     *
     * @param listener a {@link OnSignatureUpdatedListener} implementation
     */
    public void setOnSignatureUpdatedListener(final OnSignatureUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a stroke on {@link #path}
     *
     * @param x a starting {@code x}
     * @param y a starting {@code y}
     */
    private void startStroke(final float x, final float y) {
        // Strokes are drawn xOffset px left of the touch. At density 2.0 the offset is 28, so a
        // touch at x=100 draws at x=72.
        float newX = x - xOffset;

        path.reset();
        path.moveTo(newX, y);
        lastX = newX;
        lastY = y;
    }

    /**
     * Keeps following current stroke on {@link #path}
     *
     * @param x a new {@code x}
     * @param y a new {@code y}
     */
    private void onTouchMove(final float x, final float y) {
        final float newX = x - xOffset;

        final float dx = Math.abs(newX - lastX);
        final float dy = Math.abs(y - lastY);

        // Moves under TOUCH_TOLERANCE px on both axes are dropped, so jitter adds no segments.
        // From (10,20), a move to (13,22) is ignored and a move to (14,22) is taken.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The curve ends at the midpoint of the last and new points, with the last point as
            // control. From (10,20) to (18,24) it ends at (14,22), which rounds the corners
            // between samples.
            path.quadTo(lastX, lastY, (newX + lastX) / 2, (y + lastY) / 2);
            lastX = newX;
            lastY = y;
        }
    }

    /**
     * Finishes current stroke on {@link #path}
     */
    private void finishStroke() {
        // Joins the last midpoint to the last accepted point so the stroke reaches the finger. It
        // is then committed to the bitmap, and the path must be reset only after that draw or the
        // stroke is lost.
        path.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(path, paint);
        // Resetting keeps onDraw from drawing the committed stroke a second time.
        path.reset();
    }

    /**
     * Clears the signature
     */
    public final void clearSignature() {
        // clear the bitmap
        createBitmap();
        // The old strokes went with the replaced bitmap, so the redraw shows a blank view.
        invalidate();

        if (listener != null) {
            listener.onSignatureUpdated(true);
        }
    }
}

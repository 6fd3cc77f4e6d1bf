/*
 * A FrameLayout that scatters up to dotCount image dots at random, non-overlapping spots inside
 * its padded area and pops them in and out in a repeating cycle. start() sets the started flag
 * once and calls startDots, which removes old dots, places new ones through addDots, createDot and
 * dispatchFindPosition, then posts timed show and hide callbacks on each dot and a restart
 * callback on itself. Dot positions depend on the area computed in onLayout, so dots added before
 * any layout all fall at (0,0). setStarted clears the flag, so the next restart only removes the
 * dots and the cycle stops. The static counters flowState and flowIndex are shared by every
 * instance.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telrofen.welcome_sdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class DotAnimation extends FrameLayout {

    /**
     * Gate for the cycle: start's compareAndSet lets only one call begin it while set, and
     * startDots checks it on every restart.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    private Drawable dotDrawable;
    private List<DotView> dots;
    /**
     * True from addDots until removeDots, so a second addDots without a removal in between adds
     * nothing.
     */
    private boolean animating;
    /**
     * Range for random left margins: padded content width minus one dot width, clamped at 0, set
     * in onLayout.
     */
    private int availableWidth;
    private int availableHeight;
    private int dotWidth;
    private int dotHeight;

    private Random random;

    /**
     * Static, so each new instance overwrites it for all; it pads the restart delay so the last
     * pop-out can finish.
     */
    private static long animationDuration;
    /**
     * Upper bound per cycle; fewer dots are added when no free spot is found.
     */
    private int dotCount = 6;
    /**
     * Kept in 0..127 by the modulo-128 updates and shared across all instances.
     */
    private static int flowState = 1;
    private static int flowIndex;

    public DotAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DotAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotAnimation(Context context) {
        super(context);
        init();
    }

    private void init() {
        setClipToPadding(false);
        random = new Random();
        // The pop-out animation is loaded here only to read its duration.
        animationDuration = AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out).computeDurationHint();
        // Used only for its intrinsic size; each DotView loads the same drawable resource itself.
        dotDrawable = getResources().getDrawable(R.drawable.onboard_sdk_animation_dot);
        dots = new ArrayList<>();
        int next = flowIndex + 33;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 39 / 0;
        }
    }

    /**
     * Only the first call after construction, or after setStarted, schedules dots; later calls
     * leave the running cycle alone.
     */
    public final void start() {
        flowIndex = (flowState + 27) % 128;
        if (started.compareAndSet(false, true)) {
            startDots();
            flowIndex = (flowState + 23) % 128;
        }
        int next = flowState + 53;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private void restartAnimation() {
        flowState = (flowIndex + 91) % 128;
        startDots();
        flowState = (flowIndex + 101) % 128;
    }

    /**
     * Clears the flag in both branches; already posted callbacks still run, and the next restart
     * sees the flag false and only removes the dots.
     */
    public final void setStarted() {
        int flowState = (flowIndex + 71) % 128;
        this.flowState = flowState;
        AtomicBoolean atomicBoolean = this.started;
        if (flowState % 2 == 0) {
            atomicBoolean.set(false);
        } else {
            atomicBoolean.set(false);
        }
    }

    public final boolean isStarted() {
        int next = flowState + 69;
        flowIndex = next % 128;
        boolean result = started.get();
        if (next % 2 != 0) {
            int unused = 3 / 0;
        }
        flowIndex = (flowState + 49) % 128;
        return result;
    }

    /**
     * Computes where a dot's top-left may go. Example: width 400, padding 16 each side, dot 48
     * wide gives 368, then 320, so left margins fall in 0..319.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        flowState = (flowIndex + 5) % 128;
        super.onLayout(changed, left, top, right, bottom);
        availableWidth = Math.max(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), 0);
        availableHeight = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), 0);
        computeDotBounds();
        availableWidth = Math.max(availableWidth - dotWidth, 0);
        availableHeight = Math.max(availableHeight - dotHeight, 0);
        int next = flowIndex + 1;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 53 / 0;
        }
    }

    /**
     * Shrinks the dot proportionally when it is larger than the area, width first, then height
     * using the already scaled values. Example: available width 30, intrinsic 60×40 gives ratio
     * 0.5 and a 30×20 dot. An area of 0 yields a 0×0 dot; with no drawable the previous sizes
     * stay.
     */
    private void computeDotBounds() {
        if (dotDrawable != null) {
            flowIndex = (flowState + 1) % 128;
            dotWidth = this.dotDrawable.getIntrinsicWidth();
            dotHeight = this.dotDrawable.getIntrinsicHeight();
            if (availableWidth < dotWidth) {
                int next = flowIndex + 83;
                flowState = next % 128;
                float ratio = ((float) availableWidth) / ((float) dotWidth);
                if (next % 2 == 0) {
                    dotWidth = (int) (ratio * ((float) dotWidth));
                    dotHeight = (int) (ratio * ((float) dotHeight));
                } else {
                    dotWidth = (int) (ratio * ((float) dotWidth));
                    dotHeight = (int) (ratio * ((float) dotHeight));
                }
            }
            if (availableHeight < dotHeight) {
                dotWidth = (int) ((((float) availableHeight) / ((float) dotHeight)) * ((float) dotWidth));
                dotHeight = (int) ((((float) availableHeight) / ((float) dotHeight)) * ((float) dotHeight));
            }
        }
    }

    /**
     * Dot i shows at i times a random 50..99 ms offset drawn per dot, so the first dot shows at
     * once. Restart waits count×100+1300 ms plus the pop-out duration; since the last hide starts
     * at most (n−1)×99+1400 = 99n+1301 ms, restart comes no earlier than that hide plus its
     * animation. Example: 6 dots and a 300 ms pop-out give a 2200 ms restart.
     */
    private void startDots() {
        flowState = (flowIndex + 41) % 128;
        if (!started.get()) {
            removeDots();
            return;
        }
        removeDots();
        addDots();
        // Each dot pops in after a random stagger and pops out 1400 ms later; the cycle then repeats.
        int index = 0;
        for (DotView dotView : dots) {
            flowState = (flowIndex + 33) % 128;
            int delayOffset = random.nextInt(50) + 50;
            dotView.postDelayed(() -> showDot(dotView), index * delayOffset);
            dotView.postDelayed(() -> hideDot(dotView), (index * delayOffset) + 1400);
            index++;
        }
        postDelayed(() -> restart(this), (((long) (index * 100)) + 1300) + animationDuration);
    }

    /**
     * Target of the restart callback posted by startDots.
     */
    public static void restart(DotAnimation animation) {
        animation.restartAnimation();
    }

    public static void showDot(DotView view) {
        scheduleShow(view);
    }

    public static void hideDot(DotView view) {
        resetDot(view);
    }

    /**
     * Hands the view to dispatch with an array holding only the view, the layout dispatchShow
     * reads.
     */
    private static void scheduleShow(DotView view) {
        Object[] args;
        args = new Object[1];
        args[0] = view;
        dispatch(args, 581094313, -581094313, (int) System.currentTimeMillis());
    }

    private static void resetDot(DotView view) {
        flowIndex = (flowState + 89) % 128;
        view.hide();
        flowState = (flowIndex + 103) % 128;
    }

    /**
     * Synchronized with removeDots on this view; adds dots until dotCount is reached or createDot
     * finds no free spot.
     */
    private synchronized void addDots() {
        int counter = flowState;
        flowIndex = (counter + 23) % 128;
        if (animating) {
            return;
        }
        animating = true;
        flowIndex = (counter + 121) % 128;
        int i = 0;
        while (i < dotCount) {
            flowState = (flowIndex + 111) % 128;
            DotView dot = createDot(dots, availableWidth, availableHeight);
            if (dot == null) {
                break;
            }
            dots.add(dot);
            addView(dot);
            i++;
        }
    }

    /**
     * Linear scan that returns true on the first dot within the overlap distance; an empty list
     * finds no overlap.
     */
    private static boolean isPositionTaken(List<DotView> dotViews, int proposedX, int proposedY) {
        Iterator<DotView> it = dotViews.iterator();
        while (it.hasNext()) {
            flowIndex = (flowState + 115) % 128;
            if (it.next().isOverlapping(proposedX, proposedY)) {
                flowState = (flowIndex + 73) % 128;
                return true;
            }
        }
        int next = flowState + 83;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Returns null when no free spot is found; otherwise a dot sized to the scaled bounds whose
     * margins place its top-left at the chosen point.
     */
    private DotView createDot(List<DotView> dotViews, int w, int h) {
        int next = flowState + 47;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            dispatch(new Object[]{this, dotViews, Integer.valueOf(w), Integer.valueOf(h)}, -1478855639, 1478855640, w);
            throw null;
        }
        Object position = (Point) dispatch(new Object[]{this, dotViews, Integer.valueOf(w), Integer.valueOf(h)}, -1478855639, 1478855640, w);
        DotView view = null;
        if (position == null) {
            int nextOnEmpty = flowState + 15;
            flowIndex = nextOnEmpty % 128;
            if (nextOnEmpty % 2 != 0) {
                throw null;
            }
            return view;
        }
        view = new DotView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dotWidth, dotHeight);
        layoutParams.leftMargin = ((Point) position).x;
        layoutParams.topMargin = ((Point) position).y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Same dispatch call createDot makes, returning the chosen point or null.
     */
    private Point findFreePosition(List<DotView> dotViews, int width, int height) {
        return (Point) dispatch(new Object[]{this, dotViews, Integer.valueOf(width), Integer.valueOf(height)}, -1478855639, 1478855640, width);
    }

    /**
     * Argument arrays differ per target: showing reads [view], position lookup reads [animation,
     * dots, width, height].
     */
    public static Object dispatch(Object[] args, int magic, int b, int magic2) {
        int inverted = ~magic2;
        // Keys whose expression evaluates to 1 look up a free position; all others show a dot.
        if ((~(magic | magic2) | ~(b | inverted)) * 950
                + ((~(inverted | magic) | ~(b | magic2)) * -950
                + ((~(~b | inverted) | ~(~magic | magic2)) * 1900 + (b * -949 + magic * -949))) != 1) {
            return dispatchShow(args);
        }
        return dispatchFindPosition(args);
    }

    private static Object dispatchShow(Object[] args) {
        DotView view = (DotView) args[0];
        int next = flowState + 5;
        flowIndex = next % 128;
        int parity = next % 2;
        view.show();
        if (parity != 0) {
            int unused = 4 / 0;
        }
        int nextAfterShow = flowIndex + 57;
        flowState = nextAfterShow % 128;
        if (nextAfterShow % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Random sampling: x is drawn from 0..w-1 and y from 0..h-1, staying 0 when a range is 0, and
     * a sample is accepted as soon as no existing dot overlaps it. After a cap of 30 or 103
     * attempts, chosen by counter parity each round, it returns null.
     */
    private static Object dispatchFindPosition(Object[] args) {
        int i = 0;
        int x = 0;
        int y = 0;
        boolean found = false;
        DotAnimation animation = (DotAnimation) args[0];
        List<DotView> dotViews = (List<DotView>) args[1];
        int w = ((Number) args[2]).intValue();
        int h = ((Number) args[3]).intValue();
        flowIndex = (flowState + 79) % 128;
        int next;
        do {
            if (w > 0) {
                x = animation.random.nextInt(w);
            }
            if (h > 0) {
                y = animation.random.nextInt(h);
                flowIndex = (flowState + 73) % 128;
            }
            i += 1;
            if (!isPositionTaken(dotViews, x, y)) {
                found = true;
                break;
            }
            next = flowIndex + 65;
            flowState = next % 128;
        } while (next % 2 == 0 ? i < 103 : i < 30);
        if (!found) {
            int nextOnGiveUp = flowIndex + 113;
            flowState = nextOnGiveUp % 128;
            if (nextOnGiveUp % 2 == 0) {
                throw null;
            }
            return null;
        }
        return new Point(x, y);
    }

    /**
     * Stops each dot's animation, detaches it and clears animating so the next addDots can run.
     */
    private synchronized void removeDots() {
        int counter = flowState + 101;
        flowIndex = counter % 128;
        if (counter % 2 == 0) {
            for (DotView dot : dots) {
                flowIndex = (flowState + 31) % 128;
                dot.clearAnimation();
                removeView(dot);
                flowState = (flowIndex + 33) % 128;
            }
            dots.clear();
            animating = false;
            return;
        }
        dots.iterator();
        throw null;
    }

}

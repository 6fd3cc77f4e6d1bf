/*
 * An image view for one animated dot: construction routes through dispatch into init, which hides
 * it, records display density and loads pop-in and pop-out animations. show and hide play those
 * animations and toggle visibility, and isOverlapping lets DotAnimation reject spots within 80dp
 * of this dot's top-left margin.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telrofen.welcome_sdk.R;

import androidx.appcompat.widget.AppCompatImageView;

public class DotView extends AppCompatImageView {

    private static int flowState = 1;
    private static int flowIndex;
    /**
     * Pixels per dp, used to scale the overlap distance.
     */
    private float density;
    private Animation popInAnimation;
    private Animation popOutAnimation;

    public DotView(Context context) {
        super(context);
        dispatch(new Object[]{this}, -1398196489, 1398196489, System.identityHashCode(this));
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dispatch(new Object[]{this}, -1398196489, 1398196489, System.identityHashCode(this));
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dispatch(new Object[]{this}, -1398196489, 1398196489, System.identityHashCode(this));
    }

    /**
     * Starts INVISIBLE so the dot stays hidden until show; both animations are loaded once per
     * view and reused each cycle.
     */
    private static Object init(Object[] args) {
        DotView view = (DotView) args[0];
        flowIndex = (flowState + 105) % 128;
        view.setVisibility(View.INVISIBLE);
        view.density = view.getResources().getDisplayMetrics().density;
        view.setImageResource(R.drawable.onboard_sdk_animation_dot);
        view.popInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.onboard_sdk_pop_in);
        view.popOutAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.onboard_sdk_pop_out);
        flowIndex = (flowState + 123) % 128;
        if (flowIndex % 2 != 0) {
            int unused = 9 / 0;
        }
        return null;
    }

    private void initView() {
        dispatch(new Object[]{this}, -1398196489, 1398196489, System.identityHashCode(this));
    }

    /**
     * Euclidean distance; example: (0,0) to (30,40) gives 50.
     */
    private static double distance(int x1, int y1, int x2, int y2) {
        flowState = (flowIndex + 123) % 128;
        double ret = Math.hypot(x1 - x2, y1 - y2);
        flowState = (flowIndex + 91) % 128;
        if (flowState % 2 == 0) {
            throw null;
        }
        return ret;
    }

    /**
     * Compares top-left margins, not centers. Example: density 2 gives a 160 px threshold, so a
     * point 150 px away overlaps.
     */
    public final boolean isOverlapping(int proposedX, int proposedY) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Positions closer than 80dp to this dot count as overlapping.
        if (distance(layoutParams.leftMargin, layoutParams.topMargin, proposedX, proposedY) < ((double) (density * 80.0f))) {
            flowState = (flowIndex + 103) % 128;
            return true;
        }
        flowState = (flowIndex + 43) % 128;
        return false;
    }

    /**
     * Ignores its keys and runs init with the given arguments.
     */
    public static Object dispatch(Object[] args, int magic, int b, int magic2) {
        return init(args);
    }

    /**
     * Starts pop-in, then makes the view visible so the animation is seen.
     */
    public final void show() {
        flowIndex = (flowState + 77) % 128;
        startAnimation(popInAnimation);
        setVisibility(View.VISIBLE);
        flowState = (flowIndex + 57) % 128;
        if (flowState % 2 == 0) {
            throw null;
        }
    }

    /**
     * Pop-out starts before the view turns INVISIBLE; the framework still draws a view with a
     * running animation, so it plays out.
     */
    public final void hide() {
        flowState = (flowIndex + 63) % 128;
        Animation animation = popOutAnimation;
        startAnimation(animation);
        setVisibility(View.INVISIBLE);
        flowState = (flowIndex + 77) % 128;
        if (flowState % 2 == 0) {
            int unused = 76 / 0;
        }
    }

}

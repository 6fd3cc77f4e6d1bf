/*
 * Connects drawing and animation of a page indicator. Animated values come back through
 * onValueUpdated, are stored in the DrawManager, and then the optional Listener is notified. The
 * indicator model comes from the DrawManager and is shared with the animation side.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.AnimationManager;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.DrawManager;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

public class IndicatorManager implements ValueController.UpdateListener {

  private DrawManager drawManager;
  private AnimationManager animationManager;
  private IndicatorManager.Listener listener;

  public IndicatorManager(Listener listener) {
    this.listener = listener;
    this.drawManager = new DrawManager();
    // Passing this as the update listener routes every animated value back through onValueUpdated.
    this.animationManager = new AnimationManager(drawManager.getIndicator(), this);
  }

  public final DrawManager getDrawManager() {
    return drawManager;
  }

  public final Indicator getIndicator() {
    return drawManager.getIndicator();
  }

  @Override
  public void onValueUpdated(Value value) {
    // Applied before notifying, so a redraw triggered by the callback sees the new value.
    drawManager.updateValue(value);
    if (listener != null) {
      listener.onIndicatorUpdated();
    }
  }

  public final AnimationManager getAnimationManager() {
    return animationManager;
  }

  public interface Listener {

    void onIndicatorUpdated();
  }
}

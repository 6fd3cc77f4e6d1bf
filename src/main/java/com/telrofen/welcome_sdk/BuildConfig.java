package com.telrofen.welcome_sdk;

import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class BuildConfig {
  private static int icvMulti;
  private static char keyInc;
  private static int icm;
  private static long keySeed;
  private static int inc;
  static {
    inc = 1;
    init();
    KeyEvent.getDeadChar(0, 0);
    View.combineMeasuredStates(0, 0);
    TypedValue.complexToFloat(0);
    KeyEvent.getMaxKeyCode();
    ExpandableListView.getPackedPositionForChild(0, 0);
    PointF.length(0.0F, 0.0F);
    android.os.Process.getGidForName("");
    CdmaCellLocation.convertQuartSecToDecDegrees(0);
    TextUtils.lastIndexOf("", '0', 0);
    ViewConfiguration.getScrollFriction();
    int i = icvMulti + 123;
    inc = i % 128;
  }

  public static void init() {
    keyInc = '\ud26a';
    icm = 1617875562;
    keySeed = -2655417602438609876L;
  }
}

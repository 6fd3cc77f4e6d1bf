/*
 * Supplies an IdCaptureKitAndroid to Dagger. getInstance() pulls an Application and
 * SharedPreferences from their providers and passes them, with the module, to the static
 * providesIdCaptureKit, which asks the module for the kit and rejects a null. get() only delegates
 * to getInstance(). Nothing is cached, so each call goes back to the module.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import javax.inject.Provider;

public final class IdDetectorModule_ProvidesIdCaptureKitFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final IdDetectorModule module;
  private final Provider applicationProvider;
  private final Provider sharedPreferencesProvider;

  public IdDetectorModule_ProvidesIdCaptureKitFactory(IdDetectorModule module, Provider applicationProvider, Provider sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static IdDetectorModule_ProvidesIdCaptureKitFactory create(IdDetectorModule module, Provider applicationProvider, Provider sharedPreferencesProvider) {
    IdDetectorModule_ProvidesIdCaptureKitFactory idDetectorModule_ProvidesIdCaptureKitFactory = new IdDetectorModule_ProvidesIdCaptureKitFactory(module, applicationProvider, sharedPreferencesProvider);
    // With flowState at its initial 0, this sets flowSeed to 103.
    flowSeed = (flowState + 103) % 128;
    return idDetectorModule_ProvidesIdCaptureKitFactory;
  }

  public static IdCaptureKitAndroid providesIdCaptureKit(IdDetectorModule module, Application application, SharedPreferences sharedPreferences) {
    flowState = (flowSeed + 11) % 128;
    IdCaptureKitAndroid idCaptureKit = module.providesIdCaptureKit(application, sharedPreferences);
    // A null kit from the module stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(idCaptureKit);
    int i = flowState + 91;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return idCaptureKit;
  }

  @Override
  public final Object get() {
    // Traced from a first call: flowState becomes 126, and getInstance computes i = 177, odd, so
    // it takes the final return. providesIdCaptureKit leaves flowSeed at 23, so flowState ends at
    // 38.
    flowState = (flowSeed + 125) % 128;
    IdCaptureKitAndroid idCaptureKit = getInstance();
    flowState = (flowSeed + 15) % 128;
    return idCaptureKit;
  }

  public final IdCaptureKitAndroid getInstance() {
    int i = flowState + 51;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      providesIdCaptureKit(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
      throw null;
    }
    // Arguments are evaluated left to right, so the Application provider is asked before the
    // SharedPreferences provider.
    return providesIdCaptureKit(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
  }
}

package com.telrofen.welcome_sdk.commons.modules;

import Ca.u0_2;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import lk.a_2;

/**
 * Each getInstance call fetches the Application and the SharedPreferences and builds a new
 * IdCaptureKitAndroid through the module. The counters are static and shared by all instances.
 */
public final class IdDetectorModule_ProvidesIdCaptureKitFactory implements a_2 {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final IdDetectorModule module;
  private final a_2 applicationProvider;
  private final a_2 sharedPreferencesProvider;

  public IdDetectorModule_ProvidesIdCaptureKitFactory(IdDetectorModule module, a_2 applicationProvider, a_2 sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static IdDetectorModule_ProvidesIdCaptureKitFactory create(IdDetectorModule module, a_2 applicationProvider, a_2 sharedPreferencesProvider) {
    IdDetectorModule_ProvidesIdCaptureKitFactory idDetectorModule_ProvidesIdCaptureKitFactory = new IdDetectorModule_ProvidesIdCaptureKitFactory(module, applicationProvider, sharedPreferencesProvider);
    flowSeed = (flowState + 103) % 128;
    return idDetectorModule_ProvidesIdCaptureKitFactory;
  }

  public static IdCaptureKitAndroid providesIdCaptureKit(IdDetectorModule module, Application application, SharedPreferences sharedPreferences) {
    flowState = (flowSeed + 11) % 128;
    IdCaptureKitAndroid idCaptureKit = module.providesIdCaptureKit(application, sharedPreferences);
    u0_2.h(idCaptureKit);
    // On the first get, flowState is 34 here, so i is 125 and odd.
    int i = flowState + 91;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return idCaptureKit;
  }

  @Override
  public final Object get() {
    flowState = (flowSeed + 125) % 128;
    IdCaptureKitAndroid idCaptureKit = getInstance();
    flowState = (flowSeed + 15) % 128;
    return idCaptureKit;
  }

  public final IdCaptureKitAndroid getInstance() {
    // After create, the first get sets flowState to 100, so i is 151 and odd.
    int i = flowState + 51;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      providesIdCaptureKit(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
      throw null;
    }
    return providesIdCaptureKit(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
  }
}

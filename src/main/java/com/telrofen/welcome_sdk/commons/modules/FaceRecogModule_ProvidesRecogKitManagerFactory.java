/*
 * Supplies a RecogManager to Dagger. getInstance() pulls an Application and SharedPreferences from
 * their providers and passes them, with the module, to the static providesRecogKitManager. There
 * the module builds the manager and a null result is rejected. get() only delegates, and nothing
 * is cached, so each call builds through the module again. The static counters are shared by all
 * instances and updated at each step.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

public final class FaceRecogModule_ProvidesRecogKitManagerFactory implements Provider {
  // Opaque branch counters; some branches deliberately throw.
  private static int flowState = 0;
  private static int flowSeed = 1;
  private final FaceRecogModule module;
  private final Provider applicationProvider;
  /**
   * Both providers' results are cast at use, so a provider of the wrong type fails with
   * ClassCastException inside getInstance.
   */
  private final Provider sharedPreferencesProvider;

  public FaceRecogModule_ProvidesRecogKitManagerFactory(FaceRecogModule module, Provider applicationProvider, Provider sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static FaceRecogModule_ProvidesRecogKitManagerFactory create(FaceRecogModule module, Provider applicationProvider, Provider sharedPreferencesProvider) {
    FaceRecogModule_ProvidesRecogKitManagerFactory faceRecogModule_ProvidesRecogKitManagerFactory = new FaceRecogModule_ProvidesRecogKitManagerFactory(module, applicationProvider, sharedPreferencesProvider);
    // With flowState at its initial 0, this sets flowSeed to 105.
    flowSeed = (flowState + 105) % 128;
    return faceRecogModule_ProvidesRecogKitManagerFactory;
  }

  public static RecogManager providesRecogKitManager(FaceRecogModule module, Application application, SharedPreferences sharedPreferences) {
    int i = flowState + 109;
    flowSeed = i % 128;
    int parity = i % 2;
    RecogManager recogManager = module.providesRecogKitManager(application, sharedPreferences);
    // A null manager from the module ends here with NullPointerException.
    Preconditions.checkNotNullFromProvides(recogManager);
    if (parity == 0) {
      throw null;
    }
    flowSeed = (flowState + 31) % 128;
    return recogManager;
  }

  @Override
  public final Object get() {
    flowState = (flowSeed + 83) % 128;
    RecogManager recogManager = getInstance();
    flowState = (flowSeed + 21) % 128;
    return recogManager;
  }

  public final RecogManager getInstance() {
    // Traced from a first get(): flowSeed 1 makes flowState 84, so i = 189, odd, and the call at
    // the end of the method runs.
    int i = flowState + 105;
    flowSeed = i % 128;
    if (i % 2 == 0) {
      providesRecogKitManager(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
      throw null;
    }
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // SharedPreferences provider.
    RecogManager recogManager = providesRecogKitManager(this.module, (Application) this.applicationProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
    int next = flowSeed + 111;
    flowState = next % 128;
    if (next % 2 != 0) {
      int trap = 33 / 0;
    }
    return recogManager;
  }
}

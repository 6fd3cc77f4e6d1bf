/*
 * Supplies the VideoUploadContract.View binding by asking a VideoUploadPresenterModule for it.
 * Both get and getView hand off to the static provideVideoUploadView, which calls the module and
 * rejects a null result. Nothing is cached, so each call reaches the module again. The shared
 * static counters are updated on every call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoUploadPresenterModule_ProvideVideoUploadViewFactory implements Provider {
  // Rolling counters that drive the branch checks below.
  private static int flowState = 1;
  private static int flowSeed;
  /**
   * The module is consulted on every get, not once at construction.
   */
  private final VideoUploadPresenterModule module;

  public VideoUploadPresenterModule_ProvideVideoUploadViewFactory(
      VideoUploadPresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    flowSeed = (flowState + 17) % 128;
    VideoUploadContract.View view = getView();
    int i = flowState + 33;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return view;
  }

  /**
   * Typed variant of get, so callers avoid the cast from Object.
   */
  public final VideoUploadContract.View getView() {
    flowSeed = (flowState + 47) % 128;
    VideoUploadContract.View view = provideVideoUploadView(module);
    int i = flowState + 91;
    flowSeed = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return view;
  }

  /**
   * Static entry point used by the component; like the other methods it updates the shared
   * counters, kept in 0..127.
   */
  public static VideoUploadPresenterModule_ProvideVideoUploadViewFactory create(
      VideoUploadPresenterModule module) {
    VideoUploadPresenterModule_ProvideVideoUploadViewFactory factory = new VideoUploadPresenterModule_ProvideVideoUploadViewFactory(module);
    flowState = (flowSeed + 51) % 128;
    return factory;
  }

  public static VideoUploadContract.View provideVideoUploadView(VideoUploadPresenterModule module) {
    int i = flowSeed + 107;
    flowState = i % 128;
    int parity = i % 2;
    VideoUploadContract.View view = module.provideVideoUploadView();
    // Dagger's check throws NullPointerException when the module returns null, so callers never
    // receive a null view.
    Preconditions.checkNotNullFromProvides(view);
    if (parity == 0) {
      throw null;
    }
    return view;
  }
}

/*
 * Injects a VideoUploadPresenter into the mPresenter field of a VideoUploadFragment. The component
 * calls create with a presenter provider, then injectMembers. The Object overload casts and
 * forwards to the typed overload, which pulls one presenter from the provider and passes it to the
 * static injectMPresenter for the field write. The two static counters are shared by every
 * injector instance and change on each call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoUploadFragment_MembersInjector implements MembersInjector {
  // Rolling counters that drive the branch checks below.
  private static int flowSeed;
  private static int flowState = 1;
  /**
   * Queried once per typed injectMembers call, so each fragment gets whatever the provider hands
   * out at that moment.
   */
  private final Provider mPresenterProvider;

  public VideoUploadFragment_MembersInjector(Provider mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Also advances flowState, which the modulo keeps in 0..127; from the default flowSeed of 0 this
   * yields 85.
   */
  public static MembersInjector create(
      Provider mPresenterProvider) {
    VideoUploadFragment_MembersInjector injector = new VideoUploadFragment_MembersInjector(mPresenterProvider);
    flowState = (flowSeed + 85) % 128;
    return injector;
  }

  /**
   * The cast throws ClassCastException if the instance is not a VideoUploadFragment.
   */
  public final void injectMembers(Object instance) {
    int i = flowSeed + 87;
    flowState = i % 128;
    int parity = i % 2;
    injectMembers((VideoUploadFragment) instance);
    if (parity == 0) {
      throw null;
    }
  }

  public final void injectMembers(VideoUploadFragment instance) {
    int i = flowSeed + 101;
    flowState = i % 128;
    if (i % 2 == 0) {
      injectMPresenter(instance, (VideoUploadPresenter) mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, (VideoUploadPresenter) mPresenterProvider.get());
  }

  /**
   * Static so callers can set the presenter without an injector; the fragment must not be null,
   * since the field is written directly.
   */
  public static void injectMPresenter(VideoUploadFragment instance,
      VideoUploadPresenter mPresenter) {
    int i = flowSeed + 27;
    int next = i % 128;
    flowState = next;
    if (i % 2 == 0) {
      instance.mPresenter = mPresenter;
      throw null;
    }
    instance.mPresenter = mPresenter;
    next += 11;
    flowSeed = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }
}

/*
 * Each injectMembers call asks the provider for a manager and writes it into the activity's field.
 * The static injectVideoStreamingManager does the same write without a provider.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects the video streaming manager into a CameraActivity; the camera screens' injectors call
 * injectVideoStreamingManager for their part of the activity.
 */
public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

  public CameraActivity_MembersInjector(Provider<VideoStreamingManager> videoStreamingManagerProvider) {
    this.videoStreamingManagerProvider = videoStreamingManagerProvider;
  }

  /**
   * create only wraps the provider; no manager is asked for until injection.
   */
  public static MembersInjector<CameraActivity> create(
      Provider<VideoStreamingManager> videoStreamingManagerProvider) {
    return new CameraActivity_MembersInjector(videoStreamingManagerProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    // Must run before the activity reads videoStreamingManager, which is lateinit and throws until
    // it is set.
    injectVideoStreamingManager(instance, videoStreamingManagerProvider.get());
  }

  public static void injectVideoStreamingManager(CameraActivity instance,
      VideoStreamingManager videoStreamingManager) {
    instance.videoStreamingManager = videoStreamingManager;
  }
}

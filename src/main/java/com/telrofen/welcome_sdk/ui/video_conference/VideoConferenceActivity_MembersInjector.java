/*
 * Gives a VideoConferenceActivity its presenter through the MembersInjector interface from the
 * injectors package. injectMembers takes one presenter from the held provider and passes it to the
 * static injectMConferencePresenter, which assigns the activity's presenter field. Static seed and
 * state counters, shared by all instances, are advanced modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import providers.Provider;

import injectors.MembersInjector;

public final class VideoConferenceActivity_MembersInjector implements MembersInjector<VideoConferenceActivity> {
  // Rolling branch state shared by the methods of this class.
  private static int seed = 1;
  private static int state;
  private final Provider<VideoConferencePresenter> mConferencePresenterProvider;

  public VideoConferenceActivity_MembersInjector(
      Provider<VideoConferencePresenter> mConferencePresenterProvider) {
    this.mConferencePresenterProvider = mConferencePresenterProvider;
  }

  public static MembersInjector<VideoConferenceActivity> create(
      Provider<VideoConferencePresenter> conferencePresenterProvider) {
    VideoConferenceActivity_MembersInjector injector = new VideoConferenceActivity_MembersInjector(conferencePresenterProvider);
    seed = (state + 3) % 128;
    return injector;
  }

  @Override
  public final void injectMembers(VideoConferenceActivity instance) {
    seed = (state + 29) % 128;
    injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    state = (seed + 111) % 128;
  }

  public static void injectMConferencePresenter(VideoConferenceActivity instance,
      VideoConferencePresenter mConferencePresenter) {
    // A chained assignment gives seed and current the same value. Example: from the initial state
    // 0 both become 73, and state then becomes (73 + 35) % 128 = 108.
    int current = seed = (state + 73) % 128;
    instance.presenter = mConferencePresenter;
    state = (current + 35) % 128;
  }
}

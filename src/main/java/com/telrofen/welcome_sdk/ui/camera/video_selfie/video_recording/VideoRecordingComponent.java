/*
 * Declares the single injection this component performs: setting the recording fragment's members.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

public interface VideoRecordingComponent {

    void inject(VideoRecordingFragment fragment);
}

/*
 * Wires the recording screen's presenter from two inputs the builder insists on: the presenter
 * module and the repository component. Each setter rejects null at once, and build fails if either
 * input was never set. The component turns the repository component's getters into providers. It
 * feeds them, with the module's view provider, to the presenter factory, and inject sets a
 * presenter from that factory on the fragment.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitObservableFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VideoRecordingComponent from the presenter module (the screen as the view) and the repository component:
 * the repository, the ID capture kit (handed on as it loads), the selfie face detector and the recognition manager;
 * each injection asks the presenter factory for a new presenter.
 */
public final class DaggerVideoRecordingComponent {

    /**
     * Never instantiated; builder() is the only way in.
     */
    private DaggerVideoRecordingComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private VideoRecordingPresenterModule videoRecordingPresenterModule;
        private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

        public Builder videoRecordingPresenterModule(VideoRecordingPresenterModule module) {
            // checkNotNull throws on null here, so a null module fails at the setter and not later
            // at build.
            this.videoRecordingPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
            this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public VideoRecordingComponent build() {
            // checkBuilderRequirement throws an IllegalStateException when its setter was never
            // called.
            Preconditions.checkBuilderRequirement(videoRecordingPresenterModule, VideoRecordingPresenterModule.class);
            Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
            return new VideoRecordingComponentImpl(videoRecordingPresenterModule, incodeWelcomeRepositoryComponent);
        }
    }

    private static final class VideoRecordingComponentImpl implements VideoRecordingComponent {
        private final Provider presenterProvider;

        VideoRecordingComponentImpl(VideoRecordingPresenterModule module, IncodeWelcomeRepositoryComponent component) {
            // These method references call the repository component again on every get; nothing is
            // cached at this level.
            Provider repository = component::getIncodeRepository;
            Provider idCaptureKit = component::getIdCaptureKitAndroid;
            // The kit getter is wrapped in DoubleCheck.lazy, so within one Lazy it runs at most
            // once. Each get of this provider makes a fresh IdDetectorModule and a fresh Lazy.
            Provider idCaptureKitObservable = () -> IdDetectorModule_ProvidesIdCaptureKitObservableFactory
                    .providesIdCaptureKitObservable(new IdDetectorModule(), DoubleCheck.lazy(idCaptureKit));
            Provider selfieFaceDetector = component::getSelfieFaceDetector;
            Provider recogManager = component::getRecogManager;
            // The providers are raw types, so the factory's output is typed only by the cast made
            // at injection.
            this.presenterProvider = VideoRecordingPresenter_Factory.create(repository, idCaptureKitObservable, selfieFaceDetector,
                    VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory.create(module), recogManager);
        }

        @Override
        public void inject(VideoRecordingFragment fragment) {
            // A raw Provider returns Object, hence the cast to the presenter.
            VideoRecordingFragment_MembersInjector.injectPresenter(fragment, (VideoRecordingPresenter) presenterProvider.get());
        }
    }
}

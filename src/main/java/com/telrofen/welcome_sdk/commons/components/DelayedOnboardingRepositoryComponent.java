/*
 * Six getters and no state: one for the repository of the delayed onboarding as a whole, and five
 * for the per-step repositories (selfie scan, ID scan, process ID, document scan and face match).
 * Whether a getter returns the same instance on each call is up to the class implementing it.
 */
package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

/**
 * The repositories of delayed onboarding (results kept on the device until they are sent).
 * DaggerDelayedOnboardingRepositoryComponent builds it on top of the BaseComponent.
 */
public interface DelayedOnboardingRepositoryComponent {

    DelayedOnboardingRepository getDelayedOnboardingRepository();

    /**
     * From here on, each getter gives the repository for one kind of step, named by its return
     * type.
     */
    SelfieScanModuleRepository getSelfieScanModuleRepository();

    IdScanModuleRepository getIdScanModuleRepository();

    ProcessIdModuleRepository getProcessIdModuleRepository();

    DocumentScanModuleRepository getDocumentScanModuleRepository();

    FaceMatchModuleRepository getFaceMatchModuleRepository();
}

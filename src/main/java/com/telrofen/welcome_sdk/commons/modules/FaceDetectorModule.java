/*
 * Builds face detectors from a RecogManager. provideIdFaceDetector makes an IncodeIdFaceDetector
 * and provideSelfieFaceDetector an IncodeSelfieFaceDetector, each a new object per call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

public class FaceDetectorModule {
    private static int counterA = 1;
    private static int counterB = 0;

    public IncodeIdFaceDetector provideIdFaceDetector(RecogManager recogManager) {
        IncodeIdFaceDetector incodeIdFaceDetector = new IncodeIdFaceDetector(recogManager);
        // counterA is private and never assigned in this class, so it stays 1; i is 74 here and 68
        // in provideSelfieFaceDetector, both even, so each call returns its new detector.
        int i = counterA + 73;
        counterB = i % 128;
        if (i % 2 == 0) {
            return incodeIdFaceDetector;
        }
        throw null;
    }

    public IncodeSelfieFaceDetector provideSelfieFaceDetector(RecogManager recogManager) {
        IncodeSelfieFaceDetector incodeSelfieFaceDetector = new IncodeSelfieFaceDetector(recogManager);
        int i = counterA + 67;
        counterB = i % 128;
        if (i % 2 == 0) {
            return incodeSelfieFaceDetector;
        }
        throw null;
    }
}

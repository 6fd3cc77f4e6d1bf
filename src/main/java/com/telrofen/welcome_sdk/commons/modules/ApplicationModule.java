/*
 * Holds the Application passed to its constructor and returns that same object from
 * providesApplication, which ApplicationModule_ProvidesApplicationFactory calls.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

public class ApplicationModule {
    private static int counterA = 0;
    private static int counterB = 1;
    Application mApplication;

    public ApplicationModule(Application application) {
        this.mApplication = application;
    }

    public Application providesApplication() {
        int i = counterA;
        int i2 = i + 111;
        counterB = i2 % 128;
        Application application;
        if (i2 % 2 == 0) {
            application = this.mApplication;
            int i3 = 38 / 0;
        } else {
            application = this.mApplication;
        }
        // Uses the counterA value read before the branch, so with counterA 0 counterB ends as 33.
        counterB = (i + 33) % 128;
        return application;
    }
}

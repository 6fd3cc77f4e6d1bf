/*
 * Turns a Retrofit instance into implementations of the SmileToOnboardService and
 * VideoConferenceService interfaces through Retrofit.create. Each interface has a plain method and
 * an Unsecure method. Both call create for the same interface, so the Retrofit passed in decides
 * its base URL and client. The methods carry @ApplicationScope and take no other input. Two static
 * ints, shared by all callers, are rewritten mod 128 on each call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import retrofit2.Retrofit;

public class RetrofitRestApiModule {
    // Call counters, updated on every call.
    private static int counter = 1;
    private static int offset = 0;

    @ApplicationScope
    public SmileToOnboardService providesSmileToOnboardService(Retrofit retrofit) {
        // Starting from counter 1, offset becomes (1 + 101) % 128 = 102.
        offset = (counter + 101) % 128;
        // Retrofit.create returns a proxy whose methods issue the HTTP calls declared on the
        // interface.
        SmileToOnboardService smileToOnboardService = (SmileToOnboardService) retrofit.create(SmileToOnboardService.class);
        int i = offset + 89;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return smileToOnboardService;
    }

    @ApplicationScope
    public SmileToOnboardService providesSmileToOnboardServiceUnsecure(Retrofit retrofit) {
        int i = counter + 105;
        offset = i % 128;
        int parity = i % 2;
        SmileToOnboardService smileToOnboardService = (SmileToOnboardService) retrofit.create(SmileToOnboardService.class);
        if (parity == 0) {
            return smileToOnboardService;
        }
        int unused = 43 / 0;
        return smileToOnboardService;
    }

    @ApplicationScope
    public VideoConferenceService providesVideoConferenceService(Retrofit retrofit) {
        int i = offset + 85;
        counter = i % 128;
        int parity = i % 2;
        VideoConferenceService videoConferenceService = (VideoConferenceService) retrofit.create(VideoConferenceService.class);
        if (parity == 0) {
            int unused = 32 / 0;
            return videoConferenceService;
        }
        offset = (counter + 59) % 128;
        return videoConferenceService;
    }

    @ApplicationScope
    public VideoConferenceService providesVideoConferenceServiceUnsecure(Retrofit retrofit) {
        int i = counter + 25;
        offset = i % 128;
        int parity = i % 2;
        // The Retrofit used here is whichever one the caller supplies; nothing in this method
        // distinguishes it from the input of the secured variant.
        VideoConferenceService videoConferenceService = (VideoConferenceService) retrofit.create(VideoConferenceService.class);
        if (parity != 0) {
            throw null;
        }
        return videoConferenceService;
    }
}

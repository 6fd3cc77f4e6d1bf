/*
 * Provides the user SharedPreferences that LocalModule builds for the Application. get() and
 * getPreferences each advance the static counters. They then call the static
 * providesUserSharedPreferences with the stored module and the Application read from the injected
 * provider. That method asks the module for the preferences and rejects null.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class LocalModule_ProvidesUserSharedPreferencesFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final LocalModule module;
   private final Provider applicationProvider;

   public LocalModule_ProvidesUserSharedPreferencesFactory(LocalModule module, Provider applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   public static LocalModule_ProvidesUserSharedPreferencesFactory create(LocalModule module, Provider applicationProvider) {
      LocalModule_ProvidesUserSharedPreferencesFactory factory = new LocalModule_ProvidesUserSharedPreferencesFactory(module, applicationProvider);
      // Only previousState changes here: with state at its initial 0, it becomes 97.
      previousState = (state + 97) % 128;
      return factory;
   }

   public static SharedPreferences providesUserSharedPreferences(LocalModule module, Application application) {
      int next = previousState + 115;
      state = next % 128;
      boolean odd = next % 2 != 0;
      SharedPreferences preferences = module.providesUserSharedPreferences(application);
      // A null SharedPreferences from the module ends in NullPointerException here rather than
      // reaching callers.
      Preconditions.checkNotNull(preferences);
      if (odd) {
         throw null;
      } else {
         int after = previousState + 83;
         state = after % 128;
         if (after % 2 != 0) {
            int fault = 72 / 0;
         }

         return preferences;
      }
   }

   @Override
   public final Object get() {
      int next = state + 43;
      previousState = next % 128;
      if (next % 2 == 0) {
         this.getPreferences();
         throw null;
      } else {
         return this.getPreferences();
      }
   }

   public final SharedPreferences getPreferences() {
      // Reads state, not previousState, so the value get() wrote just before does not feed into
      // it: with state 0, next is 85 either way.
      int next = state + 85;
      previousState = next % 128;
      if (next % 2 == 0) {
         providesUserSharedPreferences(this.module, (Application)this.applicationProvider.get());
         throw null;
      } else {
         // Each call queries the application provider and the module again; the preferences object
         // is not kept by this class.
         return providesUserSharedPreferences(this.module, (Application)this.applicationProvider.get());
      }
   }
}

/*
 * Hands out the DelayedOnboardingDatabase that LocalModule builds from the Application. get()
 * delegates to getDatabase, which reads the Application from the injected provider and calls the
 * static providesDelayedOnboardingDatabase. That method has the module create the database and
 * rejects a null result. Each method also rewrites the class's two static counters modulo 128,
 * reading what the previous step stored.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class LocalModule_ProvidesDelayedOnboardingDatabaseFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final LocalModule module;
   private final Provider applicationProvider;

   public LocalModule_ProvidesDelayedOnboardingDatabaseFactory(LocalModule module, Provider applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   public static LocalModule_ProvidesDelayedOnboardingDatabaseFactory create(LocalModule module, Provider applicationProvider) {
      LocalModule_ProvidesDelayedOnboardingDatabaseFactory factory = new LocalModule_ProvidesDelayedOnboardingDatabaseFactory(module, applicationProvider);
      // The arithmetic depends only on previousState, so with its initial value 1 the first call
      // gives 1 + 77 = 78 and stores 78 in state.
      int next = previousState + 77;
      state = next % 128;
      if (next % 2 != 0) {
         throw null;
      } else {
         return factory;
      }
   }

   public static DelayedOnboardingDatabase providesDelayedOnboardingDatabase(LocalModule module, Application application) {
      int next = previousState + 97;
      state = next % 128;
      boolean odd = next % 2 != 0;
      DelayedOnboardingDatabase database = module.providesDelayedOnboardingDatabase(application);
      // A null database from the module raises NullPointerException here, so no null value is
      // passed on.
      Preconditions.checkNotNull(database);
      if (odd) {
         throw null;
      } else {
         int after = state + 43;
         previousState = after % 128;
         if (after % 2 == 0) {
            int fault = 46 / 0;
         }

         return database;
      }
   }

   @Override
   public final Object get() {
      // previousState is written first because getDatabase reads it on entry: with state 0,
      // previousState becomes 35, and getDatabase sets state to (35 + 11) % 128 = 46.
      previousState = (state + 35) % 128;
      DelayedOnboardingDatabase database = this.getDatabase();
      int after = previousState + 77;
      state = after % 128;
      if (after % 2 != 0) {
         throw null;
      } else {
         return database;
      }
   }

   public final DelayedOnboardingDatabase getDatabase() {
      state = (previousState + 11) % 128;
      // The module and the application provider are called anew each time; this class keeps no
      // reference to an earlier database.
      DelayedOnboardingDatabase database = providesDelayedOnboardingDatabase(this.module, (Application)this.applicationProvider.get());
      int after = previousState + 115;
      state = after % 128;
      if (after % 2 != 0) {
         throw null;
      } else {
         return database;
      }
   }
}

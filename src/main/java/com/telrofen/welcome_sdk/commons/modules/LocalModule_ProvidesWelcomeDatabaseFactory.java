/*
 * Supplies the WelcomeDatabase that LocalModule creates from the Application. The public path is
 * get() to getDatabase() to providesWelcomeDatabase, and the last step asks the module for the
 * database and requires a non-null result. Along that path the two static counters are rewritten
 * modulo 128, and each step reads the counter the step before it wrote.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import javax.inject.Provider;

public final class LocalModule_ProvidesWelcomeDatabaseFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final LocalModule module;
   private final Provider applicationProvider;

   public LocalModule_ProvidesWelcomeDatabaseFactory(LocalModule module, Provider applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   public static LocalModule_ProvidesWelcomeDatabaseFactory create(LocalModule module, Provider applicationProvider) {
      LocalModule_ProvidesWelcomeDatabaseFactory factory = new LocalModule_ProvidesWelcomeDatabaseFactory(module, applicationProvider);
      int next = state + 3;
      previousState = next % 128;
      if (next % 2 == 0) {
         throw null;
      } else {
         return factory;
      }
   }

   public static WelcomeDatabase providesWelcomeDatabase(LocalModule module, Application application) {
      int next = previousState + 113;
      state = next % 128;
      boolean odd = next % 2 != 0;
      WelcomeDatabase database = module.providesWelcomeDatabase(application);
      // checkNotNull turns a null database from the module into a NullPointerException, so callers
      // only receive a built database.
      Preconditions.checkNotNull(database);
      if (odd) {
         int fault = 97 / 0;
      }

      return database;
   }

   @Override
   public final Object get() {
      // state is set from previousState before getDatabase runs because getDatabase reads state.
      // From the initial previousState of 1, state becomes (1 + 125) % 128 = 126, and getDatabase
      // then computes 126 + 49 = 175 and stores 47.
      state = (previousState + 125) % 128;
      WelcomeDatabase database = this.getDatabase();
      // Recomputes state from previousState, which getDatabase and providesWelcomeDatabase have
      // both updated by this point.
      int after = previousState + 111;
      state = after % 128;
      if (after % 2 != 0) {
         throw null;
      } else {
         return database;
      }
   }

   public final WelcomeDatabase getDatabase() {
      int next = state + 49;
      previousState = next % 128;
      WelcomeDatabase database;
      if (next % 2 == 0) {
         database = providesWelcomeDatabase(this.module, (Application)this.applicationProvider.get());
         throw null;
      } else {
         // The Application comes from the injected provider on every call, so each get() reaches
         // the module afresh and nothing is cached.
         database = providesWelcomeDatabase(this.module, (Application)this.applicationProvider.get());
         int after = state + 81;
         previousState = after % 128;
         if (after % 2 == 0) {
            int fault = 5 / 0;
         }

         return database;
      }
   }
}

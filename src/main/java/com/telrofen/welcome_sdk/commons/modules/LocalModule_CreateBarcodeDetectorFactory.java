/*
 * Supplies a Google Mobile Vision BarcodeDetector on demand. get() calls getDetector, which reads
 * the Application from the injected provider. It passes that Application and the stored
 * LocalModule to the static createBarcodeDetector, which asks the module to build the detector and
 * rejects a null result. Two static counters, shared by every instance of this class, are
 * rewritten modulo 128 along the way, and each step reads the value the step before it wrote.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import android.app.Application;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import javax.inject.Provider;

public final class LocalModule_CreateBarcodeDetectorFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   /**
    * Starts at 1, so the first create() sets state to (1 + 123) % 128 = 124. Both counters stay
    * within 0 to 127 because each update adds a positive constant to a value already in that range
    * and takes % 128.
    */
   private static int previousState = 1;
   /**
    * The module builds every detector; applicationProvider is a raw Provider, so its value is cast
    * to Application at each getDetector call.
    */
   private final LocalModule module;
   private final Provider applicationProvider;

   public LocalModule_CreateBarcodeDetectorFactory(LocalModule module, Provider applicationProvider) {
      this.module = module;
      this.applicationProvider = applicationProvider;
   }

   public static LocalModule_CreateBarcodeDetectorFactory create(LocalModule module, Provider applicationProvider) {
      LocalModule_CreateBarcodeDetectorFactory factory = new LocalModule_CreateBarcodeDetectorFactory(module, applicationProvider);
      state = (previousState + 123) % 128;
      return factory;
   }

   public static BarcodeDetector createBarcodeDetector(LocalModule module, Application application) {
      int next = state + 5;
      previousState = next % 128;
      boolean even = next % 2 == 0;
      BarcodeDetector detector = module.createBarcodeDetector(application);
      // checkNotNull throws NullPointerException when the module returns null, so any detector
      // this method returns is non-null.
      Preconditions.checkNotNull(detector);
      if (even) {
         int fault = 14 / 0;
      }

      return detector;
   }

   @Override
   public final Object get() {
      // previousState is written before getDetector runs because getDetector derives its value
      // from it: with state 124, previousState becomes (124 + 31) % 128 = 27, and getDetector then
      // sets state to (27 + 123) % 128 = 22.
      previousState = (state + 31) % 128;
      BarcodeDetector detector = this.getDetector();
      state = (previousState + 31) % 128;
      return detector;
   }

   public final BarcodeDetector getDetector() {
      int next = previousState + 123;
      state = next % 128;
      int parity = next % 2;
      BarcodeDetector detector;
      if (parity != 0) {
         detector = createBarcodeDetector(this.module, (Application)this.applicationProvider.get());
         throw null;
      } else {
         // The Application is fetched and cast on each call, so a provider returning another type
         // fails with ClassCastException; no detector is stored here, so each call asks the module
         // again.
         detector = createBarcodeDetector(this.module, (Application)this.applicationProvider.get());
         int after = state + 91;
         previousState = after % 128;
         if (after % 2 != 0) {
            return detector;
         } else {
            throw null;
         }
      }
   }
}

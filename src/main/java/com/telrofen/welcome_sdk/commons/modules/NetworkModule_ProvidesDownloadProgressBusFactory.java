/*
 * Provides the RxJava PublishSubject returned by NetworkModule.providesDownloadProgressBus; this
 * factory has no other dependency. get() goes through getBus to the static
 * providesDownloadProgressBus, which fetches the subject from the module and rejects null. Static
 * counters shared by all instances are updated modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDownloadProgressBusFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final NetworkModule module;

   public NetworkModule_ProvidesDownloadProgressBusFactory(NetworkModule module) {
      this.module = module;
   }

   public static NetworkModule_ProvidesDownloadProgressBusFactory create(NetworkModule module) {
      NetworkModule_ProvidesDownloadProgressBusFactory factory = new NetworkModule_ProvidesDownloadProgressBusFactory(module);
      int next = previousState + 65;
      state = next % 128;
      if (next % 2 != 0) {
         throw null;
      } else {
         return factory;
      }
   }

   public static io.reactivex.subjects.PublishSubject providesDownloadProgressBus(NetworkModule module) {
      int next = state + 115;
      previousState = next % 128;
      boolean even = next % 2 == 0;
      // The module call takes no arguments; whether the same subject comes back each time depends
      // on the module, not on this class.
      io.reactivex.subjects.PublishSubject bus = module.providesDownloadProgressBus();
      Preconditions.checkNotNull(bus);
      if (even) {
         throw null;
      } else {
         // Uses the previousState written a few lines above: with state 0 on entry, previousState
         // is 115, and state becomes (115 + 73) % 128 = 60.
         int after = previousState + 73;
         state = after % 128;
         return bus;
      }
   }

   @Override
   public final Object get() {
      int next = state + 113;
      previousState = next % 128;
      if (next % 2 == 0) {
         this.getBus();
         throw null;
      } else {
         return this.getBus();
      }
   }

   public final io.reactivex.subjects.PublishSubject getBus() {
      // Reads state, so the previousState that get() wrote just before does not feed into it; from
      // state 0, next is 63.
      int next = state + 63;
      previousState = next % 128;
      io.reactivex.subjects.PublishSubject bus;
      if (next % 2 == 0) {
         bus = providesDownloadProgressBus(this.module);
         throw null;
      } else {
         bus = providesDownloadProgressBus(this.module);
         return bus;
      }
   }
}

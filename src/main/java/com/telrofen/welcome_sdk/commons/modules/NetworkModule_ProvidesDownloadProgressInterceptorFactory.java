/*
 * Builds the DownloadProgressInterceptor by passing a PublishSubject from an injected provider to
 * NetworkModule.providesDownloadProgressInterceptor. get() calls getInterceptor, which fetches the
 * subject and hands it, with the stored module, to the static provides method, where the result is
 * null-checked. Here state starts at 1 and previousState at 0, the reverse of the LocalModule
 * factories. Each method rewrites one counter from the other modulo 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDownloadProgressInterceptorFactory implements Provider {
   // Rolling counters updated on every call
   private static int state = 1;
   private static int previousState;
   private final NetworkModule module;
   /**
    * Any Provider whose get() returns a PublishSubject fits here; the value is cast on each
    * getInterceptor call, so a different type raises ClassCastException.
    */
   private final Provider downloadProgressBusProvider;

   public NetworkModule_ProvidesDownloadProgressInterceptorFactory(NetworkModule module, Provider downloadProgressBusProvider) {
      this.module = module;
      this.downloadProgressBusProvider = downloadProgressBusProvider;
   }

   public static NetworkModule_ProvidesDownloadProgressInterceptorFactory create(NetworkModule module, Provider downloadProgressBusProvider) {
      NetworkModule_ProvidesDownloadProgressInterceptorFactory factory = new NetworkModule_ProvidesDownloadProgressInterceptorFactory(module, downloadProgressBusProvider);
      // With the initial state of 1, create stores (1 + 83) % 128 = 84 in previousState.
      previousState = (state + 83) % 128;
      return factory;
   }

   public static DownloadProgressInterceptor providesDownloadProgressInterceptor(NetworkModule module, io.reactivex.subjects.PublishSubject downloadProgressBus) {
      int next = previousState + 51;
      state = next % 128;
      boolean even = next % 2 == 0;
      DownloadProgressInterceptor interceptor = module.providesDownloadProgressInterceptor(downloadProgressBus);
      // A null interceptor from the module raises NullPointerException, so only non-null
      // interceptors come back.
      Preconditions.checkNotNull(interceptor);
      if (even) {
         int fault = 58 / 0;
      }

      return interceptor;
   }

   @Override
   public final Object get() {
      // Uses the previousState left by create: 84 gives state (84 + 83) % 128 = 39. getInterceptor
      // then reads that state, computes 39 + 101 = 140 and stores previousState 12.
      state = (previousState + 83) % 128;
      DownloadProgressInterceptor interceptor = this.getInterceptor();
      int after = state + 27;
      previousState = after % 128;
      if (after % 2 != 0) {
         int fault = 5 / 0;
      }

      return interceptor;
   }

   public final DownloadProgressInterceptor getInterceptor() {
      int next = state + 101;
      previousState = next % 128;
      DownloadProgressInterceptor interceptor;
      if (next % 2 != 0) {
         interceptor = providesDownloadProgressInterceptor(this.module, (io.reactivex.subjects.PublishSubject)this.downloadProgressBusProvider.get());
         throw null;
      } else {
         // The bus provider is queried before the module call on every invocation; nothing is kept
         // between calls.
         interceptor = providesDownloadProgressInterceptor(this.module, (io.reactivex.subjects.PublishSubject)this.downloadProgressBusProvider.get());
         return interceptor;
      }
   }
}

/*
 * Provides the OkHttp HttpLoggingInterceptor that NetworkModule.providesLoggingInterceptor builds,
 * with no other inputs. get() leads through getInterceptor to the static
 * providesLoggingInterceptor. That method calls the module, null-checks the result and adjusts the
 * static counters.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesLoggingInterceptorFactory implements Provider {
   // Rolling counters updated on every call
   private static int state = 1;
   private static int previousState;
   private final NetworkModule module;

   public NetworkModule_ProvidesLoggingInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   public static NetworkModule_ProvidesLoggingInterceptorFactory create(NetworkModule module) {
      NetworkModule_ProvidesLoggingInterceptorFactory factory = new NetworkModule_ProvidesLoggingInterceptorFactory(module);
      int next = previousState + 47;
      state = next % 128;
      if (next % 2 == 0) {
         int fault = 74 / 0;
      }

      return factory;
   }

   public static HttpLoggingInterceptor providesLoggingInterceptor(NetworkModule module) {
      // state is derived from previousState before and after the module call: with previousState
      // 12, it is 37 and then 103.
      state = (previousState + 25) % 128;
      HttpLoggingInterceptor interceptor = module.providesLoggingInterceptor();
      Preconditions.checkNotNull(interceptor);
      state = (previousState + 91) % 128;
      return interceptor;
   }

   @Override
   public final Object get() {
      int next = state + 43;
      previousState = next % 128;
      if (next % 2 != 0) {
         this.getInterceptor();
         throw null;
      } else {
         return this.getInterceptor();
      }
   }

   public final HttpLoggingInterceptor getInterceptor() {
      // getInterceptor sets previousState from state, and providesLoggingInterceptor then reads
      // it. State 1 gives previousState 24, so state becomes 49 and then 115.
      previousState = (state + 23) % 128;
      HttpLoggingInterceptor interceptor = providesLoggingInterceptor(this.module);
      // Reads the state left by providesLoggingInterceptor, for example 115 + 81 = 196, stored as
      // 68.
      int after = state + 81;
      previousState = after % 128;
      if (after % 2 != 0) {
         throw null;
      } else {
         return interceptor;
      }
   }
}

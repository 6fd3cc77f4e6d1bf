/*
 * Builds a second OkHttpClient by collecting the same seven provider values as the client factory
 * beside it. It passes them, with the stored NetworkModule, to providesOkHttpClientUnsecured.
 * get() calls getClient, which reads each provider in parameter order and calls the static
 * provides method. That method asks the module for the client and rejects null. The static state
 * and previousState counters, shared by all instances, are rewritten modulo 128 at each step, each
 * from the other.
 */
package com.telrofen.welcome_sdk.commons.modules;

import dagger.internal.Preconditions;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpClientUnsecuredFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final NetworkModule module;
   /**
    * Holds the same seven providers as the other client factory, in the same order. getClient
    * casts each value to its parameter type, so a provider of the wrong type fails with
    * ClassCastException.
    */
   private final Provider downloadProgressInterceptorProvider;
   private final Provider e2EEInterceptorProvider;
   private final Provider loggingInterceptorProvider;
   private final Provider authInterceptorProvider;
   private final Provider connectivityInterceptorProvider;
   private final Provider sslConfigProvider;
   private final Provider sslPinningErrorInterceptorProvider;

   public NetworkModule_ProvidesOkHttpClientUnsecuredFactory(NetworkModule module, Provider downloadProgressInterceptorProvider, Provider e2EEInterceptorProvider, Provider loggingInterceptorProvider, Provider authInterceptorProvider, Provider connectivityInterceptorProvider, Provider sslConfigProvider, Provider sslPinningErrorInterceptorProvider) {
      this.module = module;
      this.downloadProgressInterceptorProvider = downloadProgressInterceptorProvider;
      this.e2EEInterceptorProvider = e2EEInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.authInterceptorProvider = authInterceptorProvider;
      this.connectivityInterceptorProvider = connectivityInterceptorProvider;
      this.sslConfigProvider = sslConfigProvider;
      this.sslPinningErrorInterceptorProvider = sslPinningErrorInterceptorProvider;
   }

   public static NetworkModule_ProvidesOkHttpClientUnsecuredFactory create(NetworkModule module, Provider downloadProgressInterceptorProvider, Provider e2EEInterceptorProvider, Provider loggingInterceptorProvider, Provider authInterceptorProvider, Provider connectivityInterceptorProvider, Provider sslConfigProvider, Provider sslPinningErrorInterceptorProvider) {
      NetworkModule_ProvidesOkHttpClientUnsecuredFactory factory = new NetworkModule_ProvidesOkHttpClientUnsecuredFactory(module, downloadProgressInterceptorProvider, e2EEInterceptorProvider, loggingInterceptorProvider, authInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sslPinningErrorInterceptorProvider);
      // From the initial state 0, create computes next = 49 and stores 49 in previousState.
      int next = state + 49;
      previousState = next % 128;
      if (next % 2 == 0) {
         throw null;
      } else {
         return factory;
      }
   }

   public static OkHttpClient providesOkHttpClientUnsecured(NetworkModule module, DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor, HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sslConfig, SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
      // Both counter writes here read state, which this method does not change, so previousState
      // ends as state + 103: with state 0, it is 55 and then 103.
      previousState = (state + 55) % 128;
      // Arguments reach the module in the order received; the module, not this class, decides how
      // the client is configured.
      OkHttpClient client = module.providesOkHttpClientUnsecured(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig, sslPinningErrorInterceptor);
      // Rejects a null client with NullPointerException, so any client returned is non-null.
      Preconditions.checkNotNull(client);
      previousState = (state + 103) % 128;
      return client;
   }

   @Override
   public final Object get() {
      // With previousState 49 from create, next is 158 and state becomes 30.
      int next = previousState + 109;
      state = next % 128;
      OkHttpClient client;
      if (next % 2 != 0) {
         client = this.getClient();
         int fault = 86 / 0;
      } else {
         client = this.getClient();
      }

      // Finishes the trace with (112 + 87) % 128 = 71; the next get() starts from that value
      // instead of 49.
      previousState = (state + 87) % 128;
      return client;
   }

   public final OkHttpClient getClient() {
      // Wraps to zero on the first call: previousState 49 plus 79 is 128, and 128 % 128 = 0.
      state = (previousState + 79) % 128;
      // All seven provider get() calls run left to right before the module is reached; if one
      // throws, none after it runs and no client is built.
      OkHttpClient client = providesOkHttpClientUnsecured(this.module, (DownloadProgressInterceptor)this.downloadProgressInterceptorProvider.get(), (E2EEInterceptor)this.e2EEInterceptorProvider.get(), (HttpLoggingInterceptor)this.loggingInterceptorProvider.get(), (AuthenticationInterceptor)this.authInterceptorProvider.get(), (ConnectivityInterceptor)this.connectivityInterceptorProvider.get(), (IncodeWelcome.SSLConfig)this.sslConfigProvider.get(), (SSLPinningErrorInterceptor)this.sslPinningErrorInterceptorProvider.get());
      // Uses the previousState set by providesOkHttpClientUnsecured, 103 in the trace, giving
      // state 112.
      state = (previousState + 9) % 128;
      return client;
   }
}

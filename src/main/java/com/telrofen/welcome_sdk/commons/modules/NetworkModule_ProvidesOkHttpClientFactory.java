/*
 * Produces the OkHttpClient by gathering seven values from injected providers and handing them,
 * with the stored NetworkModule, to the module's providesOkHttpClient. get() calls getClient,
 * which reads every provider in a fixed order and passes the results to the static
 * providesOkHttpClient. That method null-checks the built client. Each step also rewrites the
 * class's static state and previousState counters modulo 128, reading the value the step before it
 * wrote. The counters are therefore shared by every instance and every call.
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

/**
 * Provider for the OkHttpClient that NetworkModule.providesOkHttpClient builds from seven injected
 * dependencies.
 */
public final class NetworkModule_ProvidesOkHttpClientFactory implements Provider {
   // Rolling counters updated on every call
   private static int state;
   private static int previousState = 1;
   private final NetworkModule module;
   /**
    * The seven providers are kept in the same order as the parameters of providesOkHttpClient, and
    * getClient casts each value to the matching type: download progress, E2EE, logging,
    * authentication, connectivity, SSL config and pinning error.
    */
   private final Provider downloadProgressInterceptorProvider;
   private final Provider e2EEInterceptorProvider;
   private final Provider loggingInterceptorProvider;
   private final Provider authInterceptorProvider;
   private final Provider connectivityInterceptorProvider;
   /**
    * Unlike the others, this provider yields an IncodeWelcome.SSLConfig rather than an
    * interceptor; it is passed through to the module unchanged.
    */
   private final Provider sslConfigProvider;
   private final Provider sslPinningErrorInterceptorProvider;

   public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module, Provider downloadProgressInterceptorProvider, Provider e2EEInterceptorProvider, Provider loggingInterceptorProvider, Provider authInterceptorProvider, Provider connectivityInterceptorProvider, Provider sslConfigProvider, Provider sslPinningErrorInterceptorProvider) {
      this.module = module;
      this.downloadProgressInterceptorProvider = downloadProgressInterceptorProvider;
      this.e2EEInterceptorProvider = e2EEInterceptorProvider;
      this.loggingInterceptorProvider = loggingInterceptorProvider;
      this.authInterceptorProvider = authInterceptorProvider;
      this.connectivityInterceptorProvider = connectivityInterceptorProvider;
      this.sslConfigProvider = sslConfigProvider;
      this.sslPinningErrorInterceptorProvider = sslPinningErrorInterceptorProvider;
   }

   public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module, Provider downloadProgressInterceptorProvider, Provider e2EEInterceptorProvider, Provider loggingInterceptorProvider, Provider authInterceptorProvider, Provider connectivityInterceptorProvider, Provider sslConfigProvider, Provider sslPinningErrorInterceptorProvider) {
      NetworkModule_ProvidesOkHttpClientFactory factory = new NetworkModule_ProvidesOkHttpClientFactory(module, downloadProgressInterceptorProvider, e2EEInterceptorProvider, loggingInterceptorProvider, authInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sslPinningErrorInterceptorProvider);
      // Depends only on previousState, so from its initial 1, create sets state to 50 as long as
      // previousState has not moved.
      state = (previousState + 49) % 128;
      return factory;
   }

   public static OkHttpClient providesOkHttpClient(NetworkModule module, DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor, HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sslConfig, SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
      int next = previousState + 71;
      state = next % 128;
      boolean odd = next % 2 != 0;
      // All seven arguments are forwarded in their given order; NetworkModule decides how they are
      // combined into the client.
      OkHttpClient client = module.providesOkHttpClient(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig, sslPinningErrorInterceptor);
      // A null client from the module causes NullPointerException here, so callers only receive a
      // built client.
      Preconditions.checkNotNull(client);
      if (odd) {
         throw null;
      } else {
         return client;
      }
   }

   @Override
   public final Object get() {
      // Reads the state left by create or by an earlier call: 50 + 95 = 145, stored as
      // previousState 17.
      int next = state + 95;
      previousState = next % 128;
      if (next % 2 == 0) {
         this.getClient();
         throw null;
      } else {
         OkHttpClient client = this.getClient();
         // Replaces the previousState that getClient just stored, using the state from
         // providesOkHttpClient: 88 + 35 = 123.
         previousState = (state + 35) % 128;
         return client;
      }
   }

   public final OkHttpClient getClient() {
      // The providers are called left to right, as Java evaluates arguments, and all of them run
      // before the module. If one throws, the later providers and the module are not called. A
      // value of the wrong type fails its cast with ClassCastException.
      state = (previousState + 29) % 128;
      OkHttpClient client = providesOkHttpClient(this.module, (DownloadProgressInterceptor)this.downloadProgressInterceptorProvider.get(), (E2EEInterceptor)this.e2EEInterceptorProvider.get(), (HttpLoggingInterceptor)this.loggingInterceptorProvider.get(), (AuthenticationInterceptor)this.authInterceptorProvider.get(), (ConnectivityInterceptor)this.connectivityInterceptorProvider.get(), (IncodeWelcome.SSLConfig)this.sslConfigProvider.get(), (SSLPinningErrorInterceptor)this.sslPinningErrorInterceptorProvider.get());
      // Continuing from previousState 17: state became 46 above, and providesOkHttpClient then set
      // state to (17 + 71) % 128 = 88. This line stores (88 + 73) % 128 = 33.
      previousState = (state + 73) % 128;
      return client;
   }
}

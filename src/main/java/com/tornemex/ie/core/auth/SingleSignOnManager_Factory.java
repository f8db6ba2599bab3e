/*
 * Dagger provider that builds a new SingleSignOnManager on each get call. It hands the manager the
 * RecaptchaManager its wrapped provider returns for that call.
 */
package com.tornemex.ie.core.auth;

import com.tornemex.ie.core.recaptcha.RecaptchaManager;

import dagger.internal.Provider;

public final class SingleSignOnManager_Factory implements Provider {
  public final javax.inject.Provider<RecaptchaManager> recaptchaManagerProvider;

  public SingleSignOnManager_Factory(
      javax.inject.Provider<RecaptchaManager> recaptchaManagerProvider) {
    this.recaptchaManagerProvider = recaptchaManagerProvider;
  }

  @Override
  public final Object get() {
    return new SingleSignOnManager(recaptchaManagerProvider.get());
  }
}

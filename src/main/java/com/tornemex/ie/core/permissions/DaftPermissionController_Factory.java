/*
 * Dagger provider that builds a new DaftPermissionController on each get call. It passes the
 * controller the activity from its first provider, then sets the controller's two logging fields
 * from module factories.
 */
package com.tornemex.ie.core.permissions;

import android.app.Activity;

import com.tornemex.ie.di.controller.DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory;
import com.tornemex.ie.di.controller.DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory;
import com.tornemex.ie.domain.mapper.PermissionsEventParamsMapper;
import com.tornemex.ie.domain.usecase.analytics.permissions.LogPermissionsEventsUseCase;

import dagger.internal.Provider;

public final class DaftPermissionController_Factory implements Provider {
  public final Provider activityProvider;

  public final DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory logPermissionsEventsUseCaseProvider;

  public final DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory permissionsEventParamsMapperProvider;

  public DaftPermissionController_Factory(
      Provider activityProvider,
      DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory logPermissionsEventsUseCaseProvider,
      DaftPermissionControllerModule_ProvidePermissionsEventParamsMapperFactory permissionsEventParamsMapperProvider) {
    this.activityProvider = activityProvider;
    this.logPermissionsEventsUseCaseProvider = logPermissionsEventsUseCaseProvider;
    this.permissionsEventParamsMapperProvider = permissionsEventParamsMapperProvider;
  }

  @Override
  public final Object get() {
    // The cast means the activity provider must supply an Activity, or a ClassCastException is
    // thrown. The constructor already injects from the app component, so the assignments below
    // replace those injected values.
    DaftPermissionController instance = new DaftPermissionController((Activity) activityProvider.get());
    // The raw providers return Object, hence the casts on both fields.
    instance.logPermissionsEventsUseCase =
        (LogPermissionsEventsUseCase) logPermissionsEventsUseCaseProvider.get();
    instance.permissionsEventParamsMapper =
        (PermissionsEventParamsMapper) permissionsEventParamsMapperProvider.get();
    return instance;
  }
}

/*
 * An RxJava Single source that, on each subscription, passes its repository, search id and emitter
 * to one of two static SPRepository methods. The mode given at construction picks the method.
 */
package com.tornemex.ie.api.singleplatform;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;

import org.json.JSONException;

public final class SPRepositoryIdSubscriber implements SingleOnSubscribe {

  @Override
  public final void subscribe(SingleEmitter emitter) throws IOException, JSONException {
    // Mode 0 calls subscribeDeleteSavedSearch; every other value calls subscribeFetchSavedSearch.
    switch (mode) {
      case 0:
        SPRepository.subscribeDeleteSavedSearch(repository, this.searchId, emitter);
        break;
      default:
        SPRepository.subscribeFetchSavedSearch(repository, this.searchId, emitter);
    }
  }

  private final int mode;
  private final SPRepository repository;
  private final long searchId;

  public SPRepositoryIdSubscriber(SPRepository repository, long searchId, int mode) {
    this.mode = mode;
    this.repository = repository;
    this.searchId = searchId;
  }
}

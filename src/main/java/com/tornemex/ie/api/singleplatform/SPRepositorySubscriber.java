/*
 * Serves as both a Single and a Maybe source over one SPRepository. A Single subscription chooses
 * among three static repository methods by mode. A Maybe subscription ignores mode and calls
 * subscribeGetLastSearch.
 */
package com.tornemex.ie.api.singleplatform;

import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;

import org.json.JSONException;

public final class SPRepositorySubscriber implements SingleOnSubscribe, MaybeOnSubscribe {

	public SPRepositorySubscriber(final SPRepository repository, final int mode) {
		this.mode = mode;
		this.repository = repository;
	}
	
	@Override public void subscribe(final SingleEmitter emitter) throws IOException, JSONException {
		// 0 calls subscribeRetrieveSavedSearches and 1 calls subscribeGetSavedSearchCount. Any
		// other value, negatives included, calls subscribeGetSavedMapSearchesAmount.
		switch (this.mode) {
		case 0:
			SPRepository.subscribeRetrieveSavedSearches(repository, emitter);
			break;
		case 1:
			SPRepository.subscribeGetSavedSearchCount(repository, emitter);
			break;
		default:
			SPRepository.subscribeGetSavedMapSearchesAmount(repository, emitter);
			break;
		}
	}

	/**
	 * Mode is not read here, so the same object can feed both a Single and this Maybe.
	 */
	@Override public void subscribe(final MaybeEmitter emitter) throws IOException, JSONException {
		SPRepository.subscribeGetLastSearch(repository, emitter);
	}
	

	private final int mode;
	
	private final SPRepository repository;
}

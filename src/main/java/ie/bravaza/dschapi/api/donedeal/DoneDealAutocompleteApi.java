/*
 * Declares one suspending autocomplete call that sends the typed text as a query parameter and
 * returns an AutocompleteResponse.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.search.donedeal.AutocompleteResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DoneDealAutocompleteApi {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * getAutocomplete("gol") requests /v2/autocomplete?text=gol. The Companion's private constants
     * are readable here because an enclosing type may use the private members of its nested class.
     */
    @GET (Companion.AUTOCOMPLETE)
    Object getAutocomplete(
            @Query (Companion.TEXT) String text,
            Continuation<? super AutocompleteResponse> $completion);

    final static class Companion {
        static final Companion INSTANCE = new Companion();
        private final static String AUTOCOMPLETE = "/v2/autocomplete";

        private final static String TEXT = "text";

        private Companion() {
        }
    }
}

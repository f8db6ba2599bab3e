/*
 * Retrofit interface for location lookups: the full list of classified areas, and autocomplete
 * suggestions filtered by a posted AutocompleteRequestBody. The general and college autocomplete
 * calls take the same body type and both return a list of Area. The college call is a coroutine
 * suspend call, while the general one returns a Call.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.search.Area;
import ie.bravaza.dschapi.models.search.AutocompleteRequestBody;
import ie.bravaza.dschapi.models.search.ClassifiedAreasResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AutoCompleteApi {
    String CLASSIFIED_AREAS = "v1/location/classifiedAreas";
    String FILTERED_AUTOCOMPLETE = "v1/autocomplete";
    String FILTERED_AUTOCOMPLETE_COLLEGES = "v1/autocomplete/colleges";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String FILTERED_AUTOCOMPLETE = "v1/autocomplete";

        public static final String FILTERED_AUTOCOMPLETE_COLLEGES = "v1/autocomplete/colleges";

        public static final String CLASSIFIED_AREAS = "v1/location/classifiedAreas";

        private Companion() {
        }
    }

    /**
     * Takes no arguments, so every call makes the same GET v1/location/classifiedAreas request.
     */
    @GET(CLASSIFIED_AREAS)
    @Nullable
    Object getClassifiedAreas(@NotNull Continuation<? super ClassifiedAreasResponse> $completion);

    @POST(FILTERED_AUTOCOMPLETE_COLLEGES)
    @Nullable
    Object getFilteredAutoCompleteCollegeSuggestions(
            @Body @NotNull final AutocompleteRequestBody requestBody,
            @NotNull Continuation<? super List<Area>> $completion
    );

    /**
     * Autocomplete is a POST that carries the filter in the body instead of query parameters. The
     * returned Call sends nothing until executed or enqueued, and it can be cancelled.
     */
    @POST(FILTERED_AUTOCOMPLETE)
    @NotNull
    Call<List<Area>> getFilteredAutoCompleteSuggestions(@Body @NotNull final AutocompleteRequestBody body);
}

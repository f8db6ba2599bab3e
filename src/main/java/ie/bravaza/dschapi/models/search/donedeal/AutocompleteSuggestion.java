/*
 * Carries one autocomplete entry as two display strings, a url and an attached search request.
 * Every field is final and set only through the constructor, so an instance cannot change after it
 * is built.
 */
package ie.bravaza.dschapi.models.search.donedeal;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class AutocompleteSuggestion {

    private final String leftText;

    private final String rightText;

    private final String url;

    /**
     * Declared as Object, so Moshi decodes it as plain maps, lists, strings, numbers or booleans.
     * Callers must check its runtime type before using it.
     */
    private final Object searchRequest;

    public AutocompleteSuggestion(String leftText, String rightText, String url, Object searchRequest) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.url = url;
        this.searchRequest = searchRequest;
    }

    public final String getLeftText() {
        return this.leftText;
    }

    public final String getRightText() {
        return this.rightText;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Object getSearchRequest() {
        return this.searchRequest;
    }
}

/*
 * Supplies the live endpoints for each service in the Environment contract and turns logging off.
 * Every method returns a constant, so the class carries no state.
 */
package ie.bravaza.dschapi.environment;

public final class ProductionEnvironment implements Environment {

    @Override
    public String baseDoneDealApiUrl() {
        return "https://www.classifieds.example";
    }

    @Override
    public String baseDoneDealUserApiUrl() {
        return baseDoneDealApiUrl();
    }

    @Override
    public String mapperApiUrl() {
        return "https://ad-mapper-sp-prod.apps.platform-cloud.example";
    }

    @Override
    public String stripeApiUrl() {
        return "https://payments-gateway.group.example";
    }

    @Override
    public String daftCommonApiURL() {
        return "https://gateway.listings.example";
    }

    @Override
    public String loginApiUrl() {
        return "https://auth.listings.example";
    }

    @Override
    public String ddLoginApiUrl() {
        return "https://www.classifieds.example";
    }

    @Override
    public String baseDaftApiUrl() {
        // The trailing slash keeps the path segment when relative paths without a leading slash
        // are resolved against this URL.
        return "https://gateway.listings.example/old/";
    }

    @Override
    public String searchAutocompleteApiUrl() {
        return "https://autocomplete.classifieds.example";
    }

    @Override
    public String baseDealerHubApiUrl() {
        return "https://dh-api-gateway.classifieds.example";
    }

    @Override
    public boolean loggingEnabled() {
        return false;
    }
}

/*
 * Supplies test and development endpoints for each service the Environment contract names, with
 * logging switched on. Every method returns a fixed value, so the class holds no state and any
 * instance behaves the same.
 */
package ie.bravaza.dschapi.environment;

public final class DebugEnvironment implements Environment {

    @Override
    public String baseDoneDealApiUrl() {
        return "https://www.classifieds-test.example";
    }

    @Override
    public String baseDoneDealUserApiUrl() {return baseDoneDealApiUrl();}

    @Override
    public String mapperApiUrl() {
        return "https://ad-mapper-sp-staging.apps.platform-cloud.example";
    }

    @Override
    public String stripeApiUrl() {
        return "https://payments-gateway.group-dev.example";
    }

    @Override
    public String daftCommonApiURL() {
        return "https://gateway.listings-test.example";
    }

    @Override
    public String loginApiUrl() {
        return "https://auth.listings-test.example";
    }

    @Override
    public String ddLoginApiUrl() {
        return "https://www.classifieds-test.example";
    }

    @Override
    public String baseDaftApiUrl() {
        // The trailing slash keeps the path segment when relative paths without a leading slash
        // are resolved against this URL.
        return "https://gateway.listings-test.example/old/";
    }

    @Override
    public String searchAutocompleteApiUrl() {
        return "https://autocomplete-gateway.classifieds-test.example";
    }

    @Override
    public String baseDealerHubApiUrl() {
        return "https://dh-api-gateway.classifieds-dev.example";
    }

    @Override
    public boolean loggingEnabled() {
        return true;
    }
}

/*
 * Defines the service base URLs and the logging flag that an environment must supply; both
 * implementations return fixed values.
 */
package ie.bravaza.dschapi.environment;

public interface Environment {

    String baseDoneDealApiUrl();

    String baseDoneDealUserApiUrl();

    String mapperApiUrl();

    String stripeApiUrl();

    String daftCommonApiURL();

    String baseDaftApiUrl();

    String searchAutocompleteApiUrl();

    String baseDealerHubApiUrl();

    boolean loggingEnabled();

    String loginApiUrl();

    String ddLoginApiUrl();

}

/*
 * Declares one Retrofit GET that fetches the account user record and maps the body into DDUser.
 * The call takes no parameters, and the Companion repeats the path constant.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.auth.donedeal.DDUser;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DoneDealUserApi {
    String FETCH_USER = "/ddapi/legacy/accounts/api/v3/dashboard/user";

    @GET(FETCH_USER)
    Call<DDUser> fetchUser();

    DoneDealUserApi.Companion COMPANION = DoneDealUserApi.Companion.INSTANCE;

    final class Companion {
        public static final String FETCH_USER = "/ddapi/legacy/accounts/api/v3/dashboard/user";
        static final DoneDealUserApi.Companion INSTANCE = new DoneDealUserApi.Companion();

        private Companion() {
        }
    }
}

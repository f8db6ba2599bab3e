/*
 * Retrofit interface that converts ad ids in both directions between a single-platform id and a
 * per-site legacy id. Each call returns a MappedAdId as a Call that the caller must execute or
 * enqueue.
 */
package ie.bravaza.dschapi.api.daft;

import ie.bravaza.dschapi.models.MappedAdId;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import org.jetbrains.annotations.NotNull;

public interface AdMapperApi {
    /**
     * These paths begin with '/', so Retrofit resolves them against the host root and drops any
     * path segment of the base URL, unlike the relative paths in the other interfaces here.
     */
    String CONVERT_LEGACY_AD_ID_SP_ID = "/v1/ad/mapper/site/{siteName}/id/{id}";
    String CONVERT_SP_ID_TO_LEGACY_AD_ID = "/v1/ad/mapper/id/{id}";

    @NotNull
    static final Companion INSTANCE = Companion.INSTANCE;

    static final class Companion {

        static final Companion INSTANCE = new Companion();

        public static final String CONVERT_SP_ID_TO_LEGACY_AD_ID = "/v1/ad/mapper/id/{id}";

        public static final String CONVERT_LEGACY_AD_ID_SP_ID = "/v1/ad/mapper/site/{siteName}/id/{id}";

        private Companion() {
        }
    }

    @GET(CONVERT_SP_ID_TO_LEGACY_AD_ID)
    @NotNull
    Call<MappedAdId> convertSinglePlatformIdToLegacySiteId(@Path("id") final int singlePlatformId);

    /**
     * siteSlug fills {siteName} and siteAdId fills {id}, so "daft" and 42 give GET
     * /v1/ad/mapper/site/daft/id/42.
     */
    @GET(CONVERT_LEGACY_AD_ID_SP_ID)
    @NotNull
    Call<MappedAdId> convertLegacyAdIdToSinglePlatformId(
            @Path("siteName") @NotNull final String siteSlug,
            @Path("id") final int siteAdId
    );
}

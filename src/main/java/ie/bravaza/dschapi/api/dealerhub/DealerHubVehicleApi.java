/*
 * Declares a vehicle registration lookup for a given section. It is offered twice so that callers
 * can take either the raw reply or one converted to a VehicleLookup.
 */
package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.vehicles.VehicleLookup;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DealerHubVehicleApi {
    /**
     * Both lookups call "/dmsapi/api/v1/vehicle/lookup/{sectionName}/{registrationNumber}". The
     * first yields ResponseBody and the second a VehicleLookup, so changing the path means editing both.
     */
    @GET("/dmsapi/api/v1/vehicle/lookup/{"+Companion.SECTION_NAME+"}/{"+Companion.REGISTRATION_NUMBER+"}")
    Single<ResponseBody> lookupVehicleReg( @Path(Companion.SECTION_NAME) String sectionName, @Path(Companion.REGISTRATION_NUMBER) String registrationNumber);

    @GET("/dmsapi/api/v1/vehicle/lookup/{"+Companion.SECTION_NAME+"}/{"+Companion.REGISTRATION_NUMBER+"}")
    Single<VehicleLookup> lookupVehicleReg2( @Path(Companion.SECTION_NAME) String sectionName,  @Path(Companion.REGISTRATION_NUMBER) String registrationNumber);

    /**
     * The placeholder names in both paths and the Path bindings are all built from these two
     * constants, so renaming one keeps them in step. A registration that contains spaces or
     * slashes is percent-encoded into its own segment.
     */
    final class Companion {
        private final static String SECTION_NAME = "sectionName";
        private final static String REGISTRATION_NUMBER = "registrationNumber";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}

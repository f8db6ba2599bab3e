package ie.bravaza.dschapi.api.dealerhub;

import ie.bravaza.dschapi.models.vehicles.VehicleLookup;

import kr.d_2;

import nr.f_2;
import nr.s_2;

import oo.n_2;

public interface DealerHubVehicleApi {
    /**
     * Both lookups call "/dmsapi/api/v1/vehicle/lookup/{sectionName}/{registrationNumber}". The
     * first yields d_2 and the second a VehicleLookup, so changing the path means editing both.
     */
    @f_2("/dmsapi/api/v1/vehicle/lookup/{"+Companion.SECTION_NAME+"}/{"+Companion.REGISTRATION_NUMBER+"}")
    n_2<d_2> lookupVehicleReg( @s_2(Companion.SECTION_NAME) String sectionName, @s_2(Companion.REGISTRATION_NUMBER) String registrationNumber);

    @f_2("/dmsapi/api/v1/vehicle/lookup/{"+Companion.SECTION_NAME+"}/{"+Companion.REGISTRATION_NUMBER+"}")
    n_2<VehicleLookup> lookupVehicleReg2( @s_2(Companion.SECTION_NAME) String sectionName,  @s_2(Companion.REGISTRATION_NUMBER) String registrationNumber);

    final class Companion {
        private final static String SECTION_NAME = "sectionName";
        private final static String REGISTRATION_NUMBER = "registrationNumber";

        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }

    Companion COMPANION = Companion.INSTANCE;
}

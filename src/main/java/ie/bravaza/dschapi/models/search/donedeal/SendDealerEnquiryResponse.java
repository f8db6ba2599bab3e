package ie.bravaza.dschapi.models.search.donedeal;

import ie.bravaza.dschapi.models.donedeal.ApiResponse;
import ie.bravaza.dschapi.utils.Mockable;

import com.squareup.moshi.JsonClass;

/**
 * Class that maps json response
 * of a dealer enquiry
 */

@Mockable
@JsonClass(generateAdapter = true)
public class SendDealerEnquiryResponse extends ApiResponse {

}

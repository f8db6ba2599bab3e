/*
 * A vehicle registration verification result that extends ValidationResponse with a verified flag
 * and an optional tip object. It is annotated for both Gson and Moshi, so either library can
 * deserialize the same payload into it.
 */
package ie.bravaza.dschapi.models.vehicles;

import com.google.gson.annotations.SerializedName;

import ie.bravaza.dschapi.models.donedeal.validation.ValidationResponse;
import ie.bravaza.dschapi.utils.Mockable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@Mockable
@JsonClass(generateAdapter = true)
public class VRCVerificationResponse extends ValidationResponse {
    /**
     * Has no name annotation, so both libraries map it to the JSON key matching the field name.
     */
    private ExtraTextInfo verificationResultTip;
    /**
     * Both annotations bind this field to the JSON key "verified", so the "is" prefix on the field
     * name never reaches the payload.
     */
    @SerializedName("verified")
    @Json(name = "verified")
    private boolean isVerified;

    public ExtraTextInfo getVerificationResultTip() {
        return this.verificationResultTip;
    }

    public boolean isVerified() {
        return this.isVerified;
    }

    public void setVerificationResultTip(ExtraTextInfo extraTextInfo) {
        this.verificationResultTip = extraTextInfo;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }
}

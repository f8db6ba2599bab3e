package ie.bravaza.dschapi.models.vehicles;

import gl.b_2;

import ie.bravaza.dschapi.models.donedeal.validation.ValidationResponse;
import ie.bravaza.dschapi.utils.Mockable;

import zl.o_2;
import zl.s_2;

@Mockable
@s_2(generateAdapter = true)
public class VRCVerificationResponse extends ValidationResponse {
    private ExtraTextInfo verificationResultTip;
    /**
     * Both annotations name the key "verified" for this field. Keep them in step, because a
     * boolean that is never filled stays false.
     */
    @b_2("verified")
    @o_2(name = "verified")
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

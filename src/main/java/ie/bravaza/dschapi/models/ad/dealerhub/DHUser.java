/*
 * Holds one user's contact and profile data plus their linked dealer, with Moshi generating the
 * JSON adapter from the fields; every getter and setter reads or writes a field directly.
 */
package ie.bravaza.dschapi.models.ad.dealerhub;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class DHUser {
    private String email;
    private Dealer dealer;
    /**
     * -1 means no user id, and isValidUser treats any other value, including 0, as valid.
     */
    private int userId = -1;
    private String logoUrl;
    private String name;
    private String phone;
    private boolean hasLoggedIn;

    public final Dealer getDealer() {
        return this.dealer;
    }

    public final void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * A user built without an id, or given setUserId(-1), reads as invalid here.
     */
    public final boolean isValidUser() {
        return this.userId != -1;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean getHasLoggedIn() {
        return hasLoggedIn;
    }

    public final void setHasLoggedIn(boolean hasLoggedIn) {
        this.hasLoggedIn = hasLoggedIn;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}

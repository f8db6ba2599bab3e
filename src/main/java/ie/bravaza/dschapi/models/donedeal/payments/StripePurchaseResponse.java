/*
 * Adds two strings to the ApiResponse base: a client secret and a connected Stripe account id.
 * Each has a plain getter and setter with no checks, so either value stays null until something
 * sets it.
 */
package ie.bravaza.dschapi.models.donedeal.payments;

import ie.bravaza.dschapi.models.donedeal.ApiResponse;

/**
 * Data class for mapping JSON response
 * data from initiating in-app stripe payment
 */
public class StripePurchaseResponse extends ApiResponse {

    private String clientSecret;
    private String connectedStripeAccountId;

    public String getClientSecret() {
        return clientSecret;
    }

    public String getConnectedStripeAccountId() {
        return connectedStripeAccountId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setConnectedStripeAccountId(String connectedStripeAccountId) {
        this.connectedStripeAccountId = connectedStripeAccountId;
    }
}

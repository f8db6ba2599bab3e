/*
 * Plain data holder for a directions reply: a status string and its routes.
 */
package com.tornemex.ie.api.directions;

import com.tornemex.ie.model.googleapi.directions.DirectionsRoute;

import java.util.List;

public class DirectionsResponseModel {
    public String status;
    public List<DirectionsRoute> routes;
}

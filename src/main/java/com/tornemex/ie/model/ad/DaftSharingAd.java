/*
 * Adds house-share fields to an ad: allowed gender, availability, bedroom and occupant counts,
 * rent with its collection period, rooms, facilities, and flags for couples and owner occupation.
 */
package com.tornemex.ie.model.ad;

import com.tornemex.ie.model.Gender;
import com.tornemex.ie.model.searchapi.Room;

import java.util.Date;
import java.util.List;

public interface DaftSharingAd extends DaftAd {

    Gender getAllowedGender();

    Date getAvailableDate();

    int getAvailableFor();

    List<String> getFacilities();

    int getNumberOfBedrooms();

    int getOccupants();

    int getRent();

    String getRentCollectionPeriod();

    List<Room> getRooms();

    boolean isCouplesAllowed();

    boolean isOwnerOccupied();
}

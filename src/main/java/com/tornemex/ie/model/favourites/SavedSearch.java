/*
 * Record of a saved search, with a query, name, two int ids and a search type, all in public
 * fields.
 */
package com.tornemex.ie.model.favourites;

public class SavedSearch {


    public String query;
    public String name;
    public int id;
    public String search_type;
    public int search_id;

}

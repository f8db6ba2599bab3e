/*
 * Holds a category's display name and its API name as a plain mutable pair, with no validation;
 * both fields stay null until their setters are called.
 */
package com.tornemex.ie.model;

public class CreateSearchCategoryObject {

    private String categoryApiName;
    private String categoryName;


    public String getCategoryApiName() {
        return categoryApiName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryApiName(String categoryApiName) {
        this.categoryApiName = categoryApiName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

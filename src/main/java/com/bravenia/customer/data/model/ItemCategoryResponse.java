/*
 * Java counterpart of the Kotlin reply envelopes. Gson fills the private fields by their
 * SerializedName keys, and the getters and setters only read and replace those fields.
 */
package com.bravenia.customer.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCategoryResponse {

    /**
     * The data key lands in a field named categories; the field can be renamed without effect as
     * long as the annotation keeps the key.
     */
    @SerializedName("data")
    private ArrayList<ItemCategory> categories;

    @SerializedName("isSuccess")
    private Boolean isSuccess;

    @SerializedName("message")
    private String message;

    @SerializedName("secured")
    private Boolean secured;

    @SerializedName("status")
    private Integer status;

    @SerializedName("token")
    private String token;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * later calls.
     */
    public ArrayList<ItemCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<ItemCategory> categories) {
        this.categories = categories;
    }

    /**
     * Gson reads fields, not accessors, so the getIsSuccess naming has no effect on the JSON key.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSecured() {
        return secured;
    }

    public void setSecured(Boolean secured) {
        this.secured = secured;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

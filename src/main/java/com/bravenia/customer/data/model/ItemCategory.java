/*
 * Java bean for one category: an id and a type string, both boxed so that either can be null,
 * behind plain getters and setters.
 */
package com.bravenia.customer.data.model;

import com.google.gson.annotations.SerializedName;

public class ItemCategory {

    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private String type;

    public ItemCategory(Integer id, String type) {
        this.id = id;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

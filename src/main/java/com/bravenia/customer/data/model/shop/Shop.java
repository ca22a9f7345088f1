/*
 * Read-only Java model of a shop that Gson fills through its private fields. There are only
 * getters, so the parsed values cannot be changed through this class.
 */
package com.bravenia.customer.data.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shop {

    /**
     * Because this is a primitive int, a reply without Id gives 0 rather than null. The keys Id,
     * Images, ShopAddress and DistInfo are capitalised, while the others are snake_case.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("region_id")
    private Integer regionId;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("Images")
    private List<ShopImages> images;

    @SerializedName("ShopAddress")
    private ShopAddress address;

    @SerializedName("DistInfo")
    private ShopDistInfo distInfo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<ShopImages> getImages() {
        return images;
    }

    public ShopAddress getAddress() {
        return address;
    }

    public ShopDistInfo getDistInfo() {
        return distInfo;
    }
}

/*
 * Gson model for the update response: category names, content sections, an app version number and
 * an update title, each filled from the matching JSON key and exposed read-only. Keys absent from
 * the JSON leave the lists null and appVersion at 0.
 */
package com.ixtezo.pk.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateResponse {
    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("sections")
    private List<Section> sections;
    @SerializedName("app_version")
    private int appVersion;
    @SerializedName("update_title")
    private String updateTitle;

    public int getAppVersion() {
        return appVersion;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<Section> getSections() {
        return sections;
    }
}

package com.ixtezo.pk.api.model;

import java.util.List;

/**
 * Getters only. A list field that was never assigned stays null, so callers need a null check
 * before iterating.
 */
public class UpdateResponse {
    @com.google.a.a.c_2(a = "categories")
    private List<String> categories;
    @com.google.a.a.c_2(a = "sections")
    private List<Section> sections;
    @com.google.a.a.c_2(a = "app_version")
    private int appVersion;
    @com.google.a.a.c_2(a = "update_title")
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

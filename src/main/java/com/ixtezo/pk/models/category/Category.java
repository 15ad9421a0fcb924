package com.ixtezo.pk.models.category;

import com.google.gson.annotations.SerializedName;
import com.ixtezo.pk.category.CategoryFields;

/**
 * A category from the WordPress REST API (wp/v2/categories) with the site's extra "fields"; also
 * the row type of CategoryDatabase.
 */
public class Category {
    @SerializedName("id")
    private int id;
    @SerializedName("count")
    private int count;
    @SerializedName("name")
    private String name;
    @SerializedName("fields")
    private CategoryFields fields;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CategoryFields getFields() {
        return fields;
    }

    public void setFields(CategoryFields fields) {
        this.fields = fields;
    }
}

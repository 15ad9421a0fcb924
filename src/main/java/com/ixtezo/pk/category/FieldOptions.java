package com.ixtezo.pk.category;

/**
 * A home content option: a category name (key) and whether the user wants it shown.
 */
public class FieldOptions {
    private String key;
    private boolean required;

    public FieldOptions(String key, boolean required) {
        this.key = key;
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}

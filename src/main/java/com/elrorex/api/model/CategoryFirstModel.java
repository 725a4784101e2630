/*
 * Holds a first-level category's id, name and picture reference in private fields exposed only
 * through getters, with no setters.
 */
package com.elrorex.api.model;

/**
 * A first-level category; picId holds its picture's URL.
 */
public class CategoryFirstModel extends BaseJsonModel {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String picId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicId() {
        return picId;
    }
}

package com.evnenor.portal.model;

import java.util.List;

/**
 * A portal category; a top-level category lists its children, a child names its parent.
 */
public class CategoryObject extends AbstractObject {

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryObject> getChildren() {
        return children;
    }

    public CategoryObject getParent() {
        return parent;
    }

    private Long id;

    private String name;

    private List<CategoryObject> children;

    private CategoryObject parent;
}

package org.zf.cook.model;

/**
 * A row of the categories tab's right list: type 0 is a header, type 1 a grid of sub-categories.
 */
public class LinkedRVRightBaseBean {
    /**
     * Only the subclass constructors set this: 0 for a header, 1 for a grid.
     */
    public int type;
}

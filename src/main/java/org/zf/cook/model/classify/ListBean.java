package org.zf.cook.model.classify;

import java.util.List;

/**
 * A category of /recipe/class: a top category holds its sub-categories in list.
 */
public class ListBean {
    /**
     * name is the key linking the left list to the right headers and to the selection.
     */
    private int classid;
    private String name;
    private List<ListBean> list;

    public int getClassid() {
        return classid;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }
}

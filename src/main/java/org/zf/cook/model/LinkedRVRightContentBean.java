/*
 * Right-list row of type 1 carrying the sub-categories drawn as one grid under a header.
 */
package org.zf.cook.model;

import java.util.List;

import org.zf.cook.model.classify.ListBean;

public class LinkedRVRightContentBean extends LinkedRVRightBaseBean {
    public List<ListBean> list;

    public LinkedRVRightContentBean(List<ListBean> list) {
        this.type = 1;
        this.list = list;
    }
}

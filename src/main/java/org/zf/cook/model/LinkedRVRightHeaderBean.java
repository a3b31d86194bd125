/*
 * Right-list row of type 0 holding a top category name shown as a header.
 */
package org.zf.cook.model;

public class LinkedRVRightHeaderBean extends LinkedRVRightBaseBean {
    public String header;

    public LinkedRVRightHeaderBean(String header) {
        this.type = 0;
        this.header = header;
    }
}

/*
 * One cooking step of a recipe's details: its text and picture link.
 */
package org.zf.cook.model.classify.details;

public class ProcessBean {
    private String pcontent;
    private String pic;

    public String getPcontent() {
        return pcontent;
    }

    public String getPic() {
        return pic;
    }
}

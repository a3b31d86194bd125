package org.zf.cook.model;

import org.litepal.crud.LitePalSupport;

/**
 * A stored history row: type 1 is a search keyword (name only), type 2 a viewed recipe.
 */
public class HistoryBean extends LitePalSupport {
    public int type;
    /**
     * For type 2 there is one row per rid, because a reopened recipe's old row is deleted first.
     */
    public int rid;
    public String name;
    public String img;
    public String intro;
    public String people;
}

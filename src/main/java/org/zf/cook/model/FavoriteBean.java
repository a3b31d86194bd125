package org.zf.cook.model;

import org.litepal.crud.LitePalSupport;

/**
 * A stored favorite: type 1 is a recipe, type 2 a video.
 */
public class FavoriteBean extends LitePalSupport {
    /**
     * With type, rid names one favorite: lookups and deletes match on both fields.
     */
    public int rid;
    public int type;
    public String img;
    public String name;
    public String author;
    public String avatar;
    public String intro;
    public String url;
    public String look;
    public String people;
}

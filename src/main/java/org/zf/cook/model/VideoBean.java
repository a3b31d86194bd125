/*
 * Holds one clip of the video feed: the note and recipe ids, the video link, cover and title, the
 * like and favorite counts, and a nested author. There are no setters, so the private fields are
 * filled only from outside, by reflection. Any field that receives no value stays at 0 or null.
 */
package org.zf.cook.model;

/**
 * A clip of the video feed.
 */
public class VideoBean {
    private int note_id;
    private int recipe_id;
    private String video_url;
    private String video_cover;
    private String video_title;
    private int like_count;
    private int favo_count;
    private Author author;

    public int getNote_id() {
        return note_id;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_title() {
        return video_title;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getFavo_count() {
        return favo_count;
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * Nested author of a clip. getAuthor returns null when no author was filled in.
     */
    public static class Author {
        // name and avatar
        private String n;
        private String p;

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }
    }
}

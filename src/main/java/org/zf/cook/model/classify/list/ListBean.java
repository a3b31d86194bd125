/*
 * Base recipe fields shared by DailyBean and DetailsBean: id, name, intro, people count and
 * picture. DetailsActivity renders content as HTML.
 */
package org.zf.cook.model.classify.list;

/**
 * A recipe in a list answer.
 */
public class ListBean {
    private int id;
    private String name;
    private String content;
    private String peoplenum;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public String getPic() {
        return pic;
    }
}

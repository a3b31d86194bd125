/*
 * Holds one hot search keyword with its weight, both kept as strings.
 */
package org.zf.cook.model;

public class HotSearchBean {
    private String key;
    private String weight;

    public String getKey() {
        return key;
    }

    public String getWeight() {
        return weight;
    }
}

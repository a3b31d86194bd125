/*
 * One material of a recipe's details: its name and amount as text.
 */
package org.zf.cook.model.classify.details;

public class MaterialBean {
    private String mname;
    private String amount;

    public String getMname() {
        return mname;
    }

    public String getAmount() {
        return amount;
    }
}

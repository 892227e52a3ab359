/*
 * Holder for the text of one navigation drawer row as shown by NavAdapter.
 */
package com.Selrilia.NoRoot.b;

public class NavItem {
    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

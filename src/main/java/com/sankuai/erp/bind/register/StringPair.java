/*
 * Mutable holder for two strings. The constructor sets both, each setter replaces one, and either
 * may be null.
 */
package com.sankuai.erp.bind.register;

public class StringPair {

    private String first;

    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}

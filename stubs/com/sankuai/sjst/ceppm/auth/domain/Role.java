// Stand-in for the maker's permission library (com.sankuai.sjst.ceppm.auth), written from its callers.
package com.sankuai.sjst.ceppm.auth.domain;

public class Role {
    private final int id;
    private final int type;

    public Role(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}

/*
 * A forum category with its subcategories. Every field has a setter, so the object can be built or
 * changed in code as well as parsed.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 论坛大分类（看一看、表白墙）和它的小分类
 */
public class BigTypeBean {
    private String id;
    private String typeName;
    /**
     * An int selection state that setCheck can change.
     */
    private int check;
    /**
     * May be null until it is set, or when the key is absent from parsed data.
     */
    private List<ForumSmallType> typeBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public List<ForumSmallType> getTypeBeanList() {
        return typeBeanList;
    }

    public void setTypeBeanList(List<ForumSmallType> typeBeanList) {
        // Stores the given list itself, so later changes to that list show through
        // getTypeBeanList.
        this.typeBeanList = typeBeanList;
    }
}

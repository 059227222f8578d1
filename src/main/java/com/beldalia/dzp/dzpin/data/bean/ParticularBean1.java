package com.beldalia.dzp.dzpin.data.bean;

import java.io.Serializable;

/**
 * The "Particular" object of a Category_banks entry, parsed by fastjson through setName. It is
 * Serializable because FillingBean holds a list of it.
 */
public class ParticularBean1 implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Reply holder for a city query: exp and state strings plus the list of CityBean entries, each
 * behind a plain getter and setter.
 */
package com.beldalia.dzp.dzpin.data.bean;

import java.util.List;

public class CitiesBean {

    private String exp;
    private String state;
    /**
     * Stays null when never set, so callers must check it before iterating.
     */
    private List<CityBean> list;

    public String getExp() {
        return exp;
    }

    public List<CityBean> getList() {
        return list;
    }

    public String getState() {
        return state;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }

    public void setState(String state) {
        this.state = state;
    }
}

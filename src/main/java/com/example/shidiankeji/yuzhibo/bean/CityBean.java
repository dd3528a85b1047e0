package com.example.shidiankeji.yuzhibo.bean;

/** One picked region name of the address form. */
public class CityBean {

    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

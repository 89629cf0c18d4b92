/*
 * Same as BaseInfo but with a list payload; getData returns null whenever data was never filled,
 * because the class sets no default list.
 */
package com.sylelor.dianshijumovie.entity;

import java.util.List;

/**
 * Server reply whose payload is a list; the code is a string ("200" on success).
 */
public class BaseListInfo<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}

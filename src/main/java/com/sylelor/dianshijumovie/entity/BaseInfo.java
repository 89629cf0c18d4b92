/*
 * Read-only reply wrapper; code is a string, so success is checked with "200".equals(getCode())
 * rather than a numeric comparison.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * Server reply with a string code ("200" on success), a message and a payload.
 */
public class BaseInfo<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

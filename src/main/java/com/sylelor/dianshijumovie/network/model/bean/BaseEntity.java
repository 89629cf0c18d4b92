/*
 * Reply envelope with no setters or constructor arguments, so instances come filled by the
 * response parser. Callers test isSuccess and then read data, which is null when the reply has
 * none.
 */
package com.sylelor.dianshijumovie.network.model.bean;

/**
 * Server reply with a numeric code (200 on success), a message and a payload.
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

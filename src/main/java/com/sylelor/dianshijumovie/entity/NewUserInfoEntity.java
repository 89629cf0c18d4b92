/*
 * Carries the nickname returned after a profile change; nothing else is read.
 */
package com.sylelor.dianshijumovie.entity;

public class NewUserInfoEntity {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}

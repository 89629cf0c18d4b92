/*
 * Holds the user fields of the login reply, including the session token, all read-only through
 * getters. There are no setters, so the values stay as parsed.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * The signed-in user as the login reply gives it.
 */
public class UserEntity {

    private String memberId;
    private String token;
    private String nickname;
    private String avatar;
    /**
     * birth and sex are kept as strings rather than parsed types.
     */
    private String birth;
    private String email;
    private String sex;
    /**
     * Status is a raw int.
     */
    private int status;

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }
}

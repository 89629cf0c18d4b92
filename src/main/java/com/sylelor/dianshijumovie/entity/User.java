/*
 * Holds the three author fields a comment row needs: the member id for identity, and the nickname
 * and avatar for display.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * The author of a comment or reply.
 */
public class User {

    private String memberId;
    private String nickname;
    private String avatar;

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}

/*
 * Keeps login state split across two preference files: profile fields and flags in AppPrefs, token
 * and memberId in PersonalPrefs. isLoggedIn reads only the two PersonalPrefs values, so the
 * isLogin flag written here does not affect it.
 */
package com.sylelor.dianshijumovie.util;

import android.text.TextUtils;

import com.sylelor.dianshijumovie.entity.UserEntity;

/**
 * 用户会话管理
 */
public class UserSession {

    public static boolean isLoggedIn() {
        String token = PersonalPrefs.getInstance().getString("token", "");
        String memberId = PersonalPrefs.getInstance().getString("memberId", "");
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(memberId);
    }

    public static void saveUser(UserEntity user) {
        AppPrefs.getInstance().putBoolean("isLogin", true);
        AppPrefs.getInstance().putString("nickname", user.getNickname());
        AppPrefs.getInstance().putString("avatar", user.getAvatar());
        AppPrefs.getInstance().putString("birth", user.getBirth());
        AppPrefs.getInstance().putString("email", user.getEmail());
        AppPrefs.getInstance().putString("sex", user.getSex());
        AppPrefs.getInstance().putInt("status", user.getStatus());
        PersonalPrefs.getInstance().putString("token", user.getToken());
        PersonalPrefs.getInstance().putString("memberId", user.getMemberId());
    }

    /**
     * isSubscribe is read before clear() and written back afterwards, so it survives logout; if it
     * was never set, it becomes true.
     */
    public static void logout() {
        boolean oldSubscribe = AppPrefs.getInstance().getBoolean("isSubscribe", true);
        AppPrefs.getInstance().clear();
        // Blanking both credentials is what makes isLoggedIn return false.
        PersonalPrefs.getInstance().putString("token", "").putString("memberId", "");
        AppPrefs.getInstance().putBoolean("isLogin", false);
        AppPrefs.getInstance().putBoolean("isSubscribe", oldSubscribe);
    }
}

package com.sylelor.dianshijumovie.entity;

/**
 * Payload of an avatar upload reply; the app reads nothing from it.
 */
public class NewUserAvatarEntity {
}

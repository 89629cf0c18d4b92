package com.sylelor.dianshijumovie.entity;

/**
 * A recently played video: the same id, title and cover as a favorite.
 */
public class History extends SimpleVideoListEntity {
}

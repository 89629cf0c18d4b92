/*
 * Wraps a Message with the row type that a multi-type list adapter reads through getItemType, so
 * one list can lay out both kinds of notice.
 */
package com.sylelor.dianshijumovie.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A message row: type 1 is a text notice, type 2 a notice with a cover image.
 */
public class MesMultipleItem implements MultiItemEntity {

    /**
     * Chosen by whoever builds the row; it is not derived from the message.
     */
    private int itemType;
    private Message message;

    public MesMultipleItem(int itemType, Message message) {
        this.itemType = itemType;
        this.message = message;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Message getMessage() {
        return message;
    }
}

/*
 * A single callback shared by the list adapters; each adapter decides what goes into type and
 * data.
 */
package com.sylelor.dianshijumovie.adapter;

/**
 * Row click callback of the list adapters: the row position, an action name (null when a row has
 * only one action) and the row's data, such as a video id.
 */
public interface ItemClickListener {

    void onClick(int position, String type, String data);

}

/*
 * View contract for the comments screen, adding callbacks for removed items and for showing the
 * empty state.
 */
package com.sylelor.dianshijumovie.module.me.mycomment;

import com.sylelor.dianshijumovie.base.view.DataView;

public interface MyCommentsView<T> extends DataView<T> {

    void onItemRemoved(int position, boolean allRemoved);

    void showEmpty();

}

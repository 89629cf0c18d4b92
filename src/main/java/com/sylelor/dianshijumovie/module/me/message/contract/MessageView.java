/*
 * View contract for the notices screen, adding a callback for a completed clear to the data-view
 * calls.
 */
package com.sylelor.dianshijumovie.module.me.message.contract;

import com.sylelor.dianshijumovie.base.view.DataView;

public interface MessageView<T> extends DataView<T> {

    void clearMessages();

}

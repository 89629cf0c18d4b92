package com.sylelor.dianshijumovie.module.me.message.contract;

import com.sylelor.dianshijumovie.base.view.ViewMarker;

/**
 * <p>描述：我的消息 <br>
 * <p>
 */

public interface MessagePresenter extends ViewMarker {

}

package com.sylelor.dianshijumovie.module.me.mycomment;

import com.sylelor.dianshijumovie.base.view.BasePresenter;

/**
 * <p>描述：我的评论 <br>
 * <p>
 */

public interface MyCommentsPresenter extends BasePresenter {

}

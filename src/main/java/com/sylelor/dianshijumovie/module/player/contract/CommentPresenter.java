/*
 * Marker type for the comment presenter; it declares nothing beyond ViewMarker.
 */
package com.sylelor.dianshijumovie.module.player.contract;

import com.sylelor.dianshijumovie.base.view.ViewMarker;

public interface CommentPresenter extends ViewMarker{

}

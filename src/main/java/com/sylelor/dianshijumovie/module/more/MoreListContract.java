/*
 * Marker contract tying the more-list presenter to BaseView; it adds no methods.
 */
package com.sylelor.dianshijumovie.module.more;

import com.sylelor.dianshijumovie.base.view.BaseView;

public interface MoreListContract extends BaseView {
}

/*
 * Binds the tab layout and view pager of a CategoryMainFragment and releases them. The constructor
 * looks both views up in the source view and stores them on the fragment's fields, and unbind
 * nulls those fields and forgets the fragment.
 */
package com.sylelor.dianshijumovie.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.widget.CustomViewPager;

public class CategoryMainFragment_ViewBinding implements Unbinder {
  private CategoryMainFragment target;

  @UiThread
  public CategoryMainFragment_ViewBinding(CategoryMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryMainFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice, so unbind can
    // succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

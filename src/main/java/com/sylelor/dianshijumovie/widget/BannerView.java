/*
 * A RelativeLayout that inflates the view_banner layout into itself and binds its ViewPager and
 * point indicator container through ButterKnife. All constructors chain to the three-argument one,
 * so inflation and binding happen once whether the view is built from code or XML.
 */
package com.sylelor.dianshijumovie.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;

public class BannerView extends RelativeLayout {
    @BindView(R.id.banner_viewpager) ViewPager viewPager;

    @BindView(R.id.banner_points_group) LinearLayout points;

    private int pointSelectedRes = R.drawable.point_selected;
    private int pointUnselectRes = R.drawable.point_unselect;

    private boolean autoScroll = false;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.view_banner, this, true);
        // Binding must follow inflation, since it looks up the two child ids among the views just
        // attached to this layout.
        ButterKnife.bind(this);
    }

}

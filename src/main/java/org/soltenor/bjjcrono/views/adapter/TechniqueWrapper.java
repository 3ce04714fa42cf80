/*
 * Finds a card's title, content and top strip layout by id, once in the constructor; each getter
 * returns that same view every time. The casts need tv_title and tv_content to be TextViews and
 * ly_top a LinearLayout, or the constructor throws ClassCastException.
 */
package org.soltenor.bjjcrono.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

/**
 * Looks up the views of a technique card once.
 */
public class TechniqueWrapper {

    private TextView title;
    private TextView content;
    private LinearLayout lyTop;

    public TechniqueWrapper(View row) {
        title = (TextView) row.findViewById(R.id.tv_title);
        content = (TextView) row.findViewById(R.id.tv_content);
        lyTop = (LinearLayout) row.findViewById(R.id.ly_top);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public LinearLayout getLyTop() {
        return lyTop;
    }
}

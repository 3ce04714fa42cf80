/*
 * Finds the title, content and icon views of one row by id, once in the constructor, so an adapter
 * can keep this object with the row and skip repeated lookups. An id missing from the layout gives
 * a null field.
 */
package org.soltenor.bjjcrono.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

/**
 * Looks up the views of a glossary row once.
 */
public class GlossaryWrapper {

    private TextView title;
    private TextView content;
    private ImageView icon;

    public GlossaryWrapper(View row) {
        title = (TextView) row.findViewById(R.id.tv_title);
        content = (TextView) row.findViewById(R.id.tv_content);
        icon = (ImageView) row.findViewById(R.id.iv_icon);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public ImageView getIcon() {
        return icon;
    }
}

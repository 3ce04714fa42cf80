/*
 * Caches a technique row's view along with its title and separator views, which are found lazily;
 * TechniqueListAdapter stores it as the view's tag.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TechniqueItemHolder {
    public View view;
    public TextView titleView;
    public LinearLayout separator;

    public TechniqueItemHolder(final View view) {
        this.view = view;
    }
}

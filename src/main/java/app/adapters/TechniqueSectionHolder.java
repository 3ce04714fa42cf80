/*
 * Caches a section header's view along with its title and background layout, which are found
 * lazily; TechniqueListAdapter stores it as the view's tag.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TechniqueSectionHolder {
    public View view;
    public TextView titleView;
    public LinearLayout mainLayout;

    public TechniqueSectionHolder(final View view) {
        this.view = view;
    }
}

/*
 * Fills a list with technique rows. Each TechniqueItem gives a title, a color resource for the
 * row's top layout and a list of text lines. getView recycles rows through a TechniqueWrapper kept
 * in the row tag and turns the lines into HTML with formatGlossaryInverse. It hands that HTML to
 * FontUtils.html and then applies the default font to both text views.
 */
package org.soltenor.bjjcrono.views.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.utils.fonts.FontUtils;

public class TechniqueAdapter extends ArrayAdapter<TechniqueItem> {
    private Activity activity;
    private List<TechniqueItem> itemList;

    public TechniqueAdapter(Activity context, List<TechniqueItem> itemList) {
        super(context.getApplicationContext(), 0, itemList);
        this.activity = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        TechniqueWrapper wrapper;


        // A row is inflated only when no recycled view is offered; otherwise the wrapper saved in
        // its tag is reused.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(R.layout.item_technique, null);
            wrapper = new TechniqueWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (TechniqueWrapper) row.getTag();
        }


        TechniqueItem item = itemList.get(position);
        TextView title = wrapper.getTitle();
        TextView content = wrapper.getContent();
        LinearLayout lyTop = wrapper.getLyTop();

        title.setText(item.getTitle());
        content.setText(FontUtils.html(formatGlossaryInverse((item.getTechnique()))));
        // The item's color is a resource id, resolved through the activity's resources before it
        // is painted on the top layout.
        lyTop.setBackgroundColor(activity.getResources().getColor(item.getColor()));
        FontLoader.loadFont(activity, FontLoader.DEFAULT, title, content);


        return row;
    }

    /**
     * Ends every line with a line break. A line starting with "#" is shown bold with every "#" in
     * it removed, so "#Grips" becomes bold Grips and "#A#B" becomes bold AB. Other lines are
     * copied as they are, even if they contain "#" later on. An empty list gives an empty string.
     */
    private String formatGlossaryInverse(List<String> glossaries){
        StringBuilder stringBuilder = new StringBuilder();
        for (String glossary : glossaries ) {
                if(glossary.startsWith("#")){
                    stringBuilder.append("<b>");
                    stringBuilder.append(glossary.replace("#",""));
                    stringBuilder.append("</b>");
                } else {
                    stringBuilder.append(glossary);
                }
            stringBuilder.append("<br/>");
        }
        return stringBuilder.toString();
    }
}

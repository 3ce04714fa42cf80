/*
 * Fills a list with glossary rows. Each GlossaryItem supplies a title string resource, an icon
 * resource and a list of Glossary entries, and the entries are rendered together as one HTML
 * block. getView reuses recycled rows through a GlossaryWrapper stored in the row tag. It then
 * builds the HTML with formatGlossaryInverse and passes it through FontUtils.html before showing
 * it. The Activity given to the constructor supplies the inflater, the resources that resolve
 * every title and key, and the context for font loading.
 */
package org.soltenor.bjjcrono.views.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.model.data.Glossary;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.utils.fonts.FontUtils;

public class GlossaryAdapter extends ArrayAdapter<GlossaryItem> {
    /**
     * Kept for its layout inflater and resources; the superclass receives only the application
     * context.
     */
    private Activity activity;
    /**
     * The same list handed to the superclass; getView reads items from it by position.
     */
    private List<GlossaryItem> itemList;

    public GlossaryAdapter(Activity context, List<GlossaryItem> itemList) {
        super(context.getApplicationContext(), 0, itemList);
        this.activity = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        GlossaryWrapper wrapper;


        // A row is inflated only when no recycled view is offered. Its subviews are looked up once
        // into the wrapper and kept in the tag, so a recycled row just reads the wrapper back.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(R.layout.item_glossary, null);
            wrapper = new GlossaryWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (GlossaryWrapper) row.getTag();
        }


        GlossaryItem item = itemList.get(position);
        TextView title = wrapper.getTitle();
        TextView content = wrapper.getContent();
        ImageView imageView = wrapper.getIcon();

        // The title is a string resource id resolved here, while the entry list becomes formatted
        // HTML.
        title.setText(activity.getResources().getString(item.getTitle()));
        content.setText(FontUtils.html(formatGlossaryInverse((item.getGlossary()))));

        imageView.setImageResource(item.getIcon());
        FontLoader.loadFont(activity, FontLoader.DEFAULT, title, content);

        return row;
    }

    /**
     * Builds one line per entry, in list order. A key of -1 gives an empty line, an empty value
     * prints only the key's string, and any other value prints the bold key, a colon and the value
     * in grey. Unlike formatGlossaryInverse it has no case for a "#" value, so such an entry
     * prints with "#" as its value.
     */
    public String formatGlossary(List<Glossary> glossaries){
        StringBuilder stringBuilder = new StringBuilder();
        for (Glossary glossary : glossaries ) {
            if(glossary.getKey()==-1){
                stringBuilder.append("<br/>");
            } else if(glossary.getValue().length() == 0){
                stringBuilder.append(activity.getResources().getString(glossary.getKey()));
                stringBuilder.append("<br/>");
            }else {
                stringBuilder.append("<b>");
                stringBuilder.append(activity.getResources().getString(glossary.getKey()));
                stringBuilder.append(": </b>");
                stringBuilder.append("<font color=\"#747474\">");
                stringBuilder.append(glossary.getValue());
                stringBuilder.append("</font>");
                stringBuilder.append("<br/>");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Follows the same rules as formatGlossary and adds one: a value of exactly "#" turns the
     * entry into a bold bullet heading. For example, a key resolving to "Guard" with value
     * "Closed" gives bold "Guard: " followed by Closed in grey #747474 and a line break. With
     * value "#" the same key gives a bold "· Guard" line instead. Checks run in order, so a key of
     * -1 wins over any value, and an empty list returns an empty string.
     */
    private String formatGlossaryInverse(List<Glossary> glossaries){
        StringBuilder stringBuilder = new StringBuilder();
        for (Glossary glossary : glossaries ) {
            if(glossary.getKey()==-1){
                stringBuilder.append("<br/>");
            } else if(glossary.getValue().length() == 0){
                stringBuilder.append(activity.getResources().getString(glossary.getKey()));
                stringBuilder.append("<br/>");
            } else if(glossary.getValue().equals("#")){
                stringBuilder.append("<b>");
                stringBuilder.append("\u00b7 " + activity.getResources().getString(glossary.getKey()));
                stringBuilder.append("</b>");
                stringBuilder.append("<br/>");
            }else {
                stringBuilder.append("<b>");
                stringBuilder.append(activity.getResources().getString(glossary.getKey()));
                stringBuilder.append(": </b>");
                stringBuilder.append("<font color=\"#747474\">");
                stringBuilder.append(glossary.getValue());
                stringBuilder.append("</font>");
                stringBuilder.append("<br/>");
            }
        }
        return stringBuilder.toString();
    }
}

/*
 * Lists ScoreSheet entries as tappable rows with an icon and a label, and opens a detail screen
 * for the one that is tapped. d inflates each row and builds a GlossaryMenuHolder, which registers
 * itself as the row's click listener. onBindViewHolder stores the current ScoreSheet in the holder
 * and fills in the icon and label. On a tap the holder starts InsideActivity with a fragment-type
 * string and the stored sheet as extras, so a bind must set item before any click.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.views.activities.InsideActivity;

import fonts.TypefaceLoader;
import app.bjj.glossary.ScoreSheet;

public final class GlossaryMenuAdapter extends RecyclerView.Adapter {
    public List<ScoreSheet> items;
    public Context context;

    public GlossaryMenuAdapter(final ArrayList<ScoreSheet> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder d(final RecyclerView viewGroup) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_glossary_menu, viewGroup, false);
        // The context comes from the inflated view, so string lookups and activity launches use
        // the row's own context.
        this.context = inflate.getContext();
        return new GlossaryMenuHolder(this.context, inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final GlossaryMenuHolder holder = (GlossaryMenuHolder)viewHolder;
        // onClick reads this field rather than the adapter's list, so rebinding a recycled holder
        // changes which sheet a tap opens.
        holder.item = this.items.get(position);
        // titleRes is read as a string resource id and iconRes as a drawable resource id.
        holder.label.setText(holder.context.getResources().getString(holder.item.titleRes));
        holder.icon.setImageResource(holder.item.iconRes);
    }

    public static final class GlossaryMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context context;
        final public ImageView icon;
        final public TextView label;
        public ScoreSheet item;

        public GlossaryMenuHolder(final Context context, final View itemView) {
            super(itemView);
            this.context = context;
            this.icon = (ImageView)itemView.findViewById(R.id.iv_icon);
            this.label = (TextView)itemView.findViewById(R.id.tv_icon);
            this.label.setTypeface(TypefaceLoader.load(this.context, "fonts/Poppins/POPPINS-REGULAR.TTF"));
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            final Context context = this.context;
            // The two extras tell InsideActivity which screen to build and which sheet to show on
            // it. Passing the item to putExtra requires ScoreSheet to be Parcelable or
            // Serializable.
            final Intent intent = new Intent(context, InsideActivity.class);
            intent.putExtra("bjjcrono.INTENT_EXTRA_FRAGMENT_TYPE", "FRAGMENT_TYPE_GLOSSARY_ITEM");
            intent.putExtra("bjjcrono.INTENT_EXTRA_CG_ITEM", this.item);
            this.context.startActivity(intent);
        }
    }
}

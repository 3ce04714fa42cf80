/*
 * Shows a list of ScoreEvent entries in a RecyclerView, one row per entry, with a title and an
 * optional description. d inflates the row layout and passes it to GlossaryInfoHolder, which finds
 * both text views once and sets their Poppins fonts. onBindViewHolder then fills those views from
 * the entry at the row's position. The adapter keeps the list it was given instead of copying it,
 * so later changes to that list appear on the next bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.soltenor.bjjcrono.R;

import fonts.TypefaceLoader;
import app.bjj.glossary.ScoreEvent;

public final class GlossaryInfoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the row count, and each adapter position indexes into it.
     */
    public List<ScoreEvent> items;
    public Context context;

    public GlossaryInfoAdapter(final List<ScoreEvent> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder d(final RecyclerView viewGroup) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_glossary_info, viewGroup, false);
        // Taken from the freshly inflated row, and replaced on every call to d.
        this.context = inflate.getContext();
        return new GlossaryInfoHolder(this.context, inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final GlossaryInfoHolder holder = (GlossaryInfoHolder)viewHolder;
        // The bound entry is kept on the holder so that the holder's data stays reachable without
        // the position.
        holder.item = this.items.get(position);
        // label is set directly as text, while descriptionRes below has to be resolved through
        // resources.
        holder.titleView.setText(holder.item.label);
        // descriptionRes is a string resource id, and a value of zero or less hides the info
        // line. Both branches set visibility because a recycled holder keeps the previous row's
        // state.
        if (holder.item.descriptionRes > 0) {
            holder.infoView.setVisibility(View.VISIBLE);
            holder.infoView.setText(holder.context.getResources().getString(holder.item.descriptionRes));
        }
        else {
            holder.infoView.setVisibility(View.GONE);
        }
    }

    public static final class GlossaryInfoHolder extends RecyclerView.ViewHolder {
        public Context context;
        final public TextView titleView;
        final public TextView infoView;
        public ScoreEvent item;

        public GlossaryInfoHolder(final Context context, final View view) {
            super(view);
            this.context = context;
            this.titleView = (TextView)view.findViewById(R.id.tv_title);
            this.infoView = (TextView)view.findViewById(R.id.tv_info);
            this.titleView.setTypeface(TypefaceLoader.load(this.context, "fonts/Poppins/POPPINS-SEMIBOLD.TTF"));
            this.infoView.setTypeface(TypefaceLoader.load(this.context, "fonts/Poppins/POPPINS-REGULAR.TTF"));
        }
    }
}

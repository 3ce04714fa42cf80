/*
 * Renders ActionItem entries as settings rows, each with a left icon, a label and up to two
 * optional right-hand icons, and runs the entry's callback when the row is tapped. d inflates a
 * row and builds a SettingsMenuHolder, which finds all of its views once, sets the label font and
 * registers itself for clicks. onBindViewHolder decides for each entry which right-hand icons
 * appear and how the larger one is tinted. The holder's onClick then fires the callback of
 * whichever entry was bound last.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.soltenor.bjjcrono.R;

import fonts.TypefaceLoader;
import app.bjj.glossary.ActionItem;
import graphics.ImageTint;

public final class SettingsMenuAdapter extends RecyclerView.Adapter {
    public List<ActionItem> items;
    public Context context;

    public SettingsMenuAdapter(final ArrayList<ActionItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder d(final RecyclerView viewGroup) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_settings_menu, viewGroup, false);
        this.context = inflate.getContext();
        return new SettingsMenuHolder(this.context, inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SettingsMenuHolder holder = (SettingsMenuHolder)viewHolder;
        holder.item = this.items.get(position);
        // A positive arrowIconRes is the drawable id for the small right icon, and zero or less
        // hides its layout. Setting visibility in both branches clears whatever a recycled row
        // showed before.
        if (holder.item.arrowIconRes > 0) {
            holder.rightIcon.setImageResource(holder.item.arrowIconRes);
            holder.rightIconLayout.setVisibility(View.VISIBLE);
        }
        else {
            holder.rightIconLayout.setVisibility(View.GONE);
        }
        // groupId also serves as the drawable id for the large right icon: a positive value shows
        // that image, and zero or less hides its layout.
        if (holder.item.groupId > 0) {
            holder.rightIconBig.setImageResource(holder.item.groupId);
            // The selected flag picks the tint, base1 when selected and greysuperlight otherwise,
            // so the same drawable can show an on or off state.
            if (holder.item.selected) {
                ImageTint.apply(holder.context.getResources().getColor(R.color.base1), holder.rightIconBig);
            }
            else {
                ImageTint.apply(holder.context.getResources().getColor(R.color.greysuperlight), holder.rightIconBig);
            }
            holder.rightIconBigLayout.setVisibility(View.VISIBLE);
        }
        else {
            holder.rightIconBigLayout.setVisibility(View.GONE);
        }
        // labelRes is resolved as a string resource and iconRes as a drawable. Both are set on
        // every row, whatever the right-icon branches chose.
        holder.label.setText(holder.context.getResources().getString(holder.item.labelRes));
        holder.icon.setImageResource(holder.item.iconRes);
    }

    public static final class SettingsMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context context;
        final public ImageView icon;
        final public TextView label;
        final public ImageView rightIcon;
        final public ImageView rightIconBig;
        final public LinearLayout rightIconLayout;
        final public LinearLayout rightIconBigLayout;
        public ActionItem item;

        public SettingsMenuHolder(final Context context, final View itemView) {
            super(itemView);
            this.context = context;
            this.icon = (ImageView)itemView.findViewById(R.id.iv_icon);
            this.label = (TextView)itemView.findViewById(R.id.tv_icon);
            this.rightIconLayout = (LinearLayout)itemView.findViewById(R.id.ly_right_icon);
            this.rightIcon = (ImageView)itemView.findViewById(R.id.iv_right_icon);
            this.rightIconBigLayout = (LinearLayout)itemView.findViewById(R.id.ly_right_icon_big);
            this.rightIconBig = (ImageView)itemView.findViewById(R.id.iv_right_icon_big);
            itemView.findViewById(R.id.ly_main);
            this.label.setTypeface(TypefaceLoader.load(this.context, "fonts/Poppins/POPPINS-REGULAR.TTF"));
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View view) {
            // Runs the action carried by the bound entry. item stays null until onBindViewHolder
            // has run for this holder.
            this.item.callback.onAction();
        }
    }
}

/*
 * Supplies an ExpandableListView with TagGroup sections, whose children are that group's Tag
 * entries. Groups and children are read by position straight from the list passed in: getChild
 * indexes a group's tags list, and the counts are the list sizes. getGroupView and getChildView
 * reuse the convertView when one is given, keeping a holder in the view's tag and finding child
 * views only the first time. Each call then sets the font and text, plus a background color for a
 * section or a separator for a child.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.soltenor.bjjcrono.R;

import fonts.TypefaceLoader;
import app.bjj.glossary.Tag;
import app.bjj.glossary.TagGroup;
import screens.HostActivity;

public final class TechniqueListAdapter extends BaseExpandableListAdapter
{
    public List<TagGroup> groups;
    public Activity activity;

    public TechniqueListAdapter(final HostActivity activity, final ArrayList<TagGroup> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup viewGroup) {
        // Uses the same lookup as getChildrenCount, so childPosition must be below that group's
        // tag count.
        final Tag tag = (Tag)this.getChild(groupPosition, childPosition);
        TechniqueItemHolder holder;
        // convertView is null when the list has no row to recycle. A fresh row is then inflated
        // and its holder attached as the tag, and later calls recover the holder from that tag.
        if (view == null) {
            view = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tecnique_info, viewGroup, false);
            holder = new TechniqueItemHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (TechniqueItemHolder)view.getTag();
        }
        // Each holder looks up its child views once and caches them, so recycled rows skip
        // findViewById.
        if (holder.titleView == null) {
            holder.titleView = (TextView)holder.view.findViewById(R.id.tv_title);
        }
        final TextView titleView = holder.titleView;
        if (holder.separator == null) {
            holder.separator = (LinearLayout)holder.view.findViewById(R.id.ly_bottom_separator);
        }
        final LinearLayout separator = holder.separator;
        // The font and text are applied again on every call, because a recycled row may still show
        // another tag.
        titleView.setTypeface(TypefaceLoader.load(this.activity, "fonts/Poppins/POPPINS-REGULAR.TTF"));
        titleView.setText(tag.text);
        // Only the last child of a group shows the bottom separator, which closes the section. For
        // example, in a group of 3 tags only child index 2 shows it.
        separator.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup viewGroup) {
        // Follows the same recycling pattern as getChildView, with TechniqueSectionHolder and the
        // section layout. The later cast of viewGroup assumes the parent is the ExpandableListView
        // itself.
        final TagGroup group = (TagGroup)this.getGroup(groupPosition);
        TechniqueSectionHolder holder;
        if (view == null) {
            view = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tecnique_section, viewGroup, false);
            holder = new TechniqueSectionHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (TechniqueSectionHolder)view.getTag();
        }
        if (holder.titleView == null) {
            holder.titleView = (TextView)holder.view.findViewById(R.id.tv_title);
        }
        final TextView titleView = holder.titleView;
        if (holder.mainLayout == null) {
            holder.mainLayout = (LinearLayout)holder.view.findViewById(R.id.ly_main);
        }
        final LinearLayout mainLayout = holder.mainLayout;
        titleView.setTypeface(TypefaceLoader.load(this.activity, "fonts/Poppins/POPPINS-SEMIBOLD.TTF"));
        titleView.setText(group.name);
        // colorRes is read as a color resource id for the section background.
        mainLayout.setBackgroundColor(this.activity.getResources().getColor(group.colorRes));
        // Sections are always shown expanded
        ((ExpandableListView)viewGroup).expandGroup(groupPosition);
        return view;
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        return this.groups.get(groupPosition).tags.get(childPosition);
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        return this.groups.get(groupPosition).tags.size();
    }

    @Override
    public final boolean hasStableIds() {
        // Tells the list that the ids from getGroupId and getChildId identify the same item across
        // data changes.
        return true;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Every child row can be selected and clicked.
        return true;
    }
}

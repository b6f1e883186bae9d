/*
 * Builds each row from the platform's one-line list layout and then overwrites its text with the
 * item's title field.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ui.HelpItem2;

/**
 * Lists the help sections by title.
 */
public class HelpItemsAdapter extends ArrayAdapter<HelpItem2>
{
    public HelpItemsAdapter(Context context, List<HelpItem2> items)
    {
        // Naming text1 tells ArrayAdapter where to put its default text, the item's toString,
        // which getView then replaces with the title.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        TextView titleView = view.findViewById(android.R.id.text1);
        titleView.setText(getItem(position).title);
        return view;
    }
}

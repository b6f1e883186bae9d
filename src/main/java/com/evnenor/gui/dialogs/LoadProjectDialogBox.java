/*
 * Shows a dialog with no title that does not take focus. It uses the open-project layout and shows
 * "Loading..." as its title. Taps on its cancel button go to onClick.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnenor.evnenor.R;

public class LoadProjectDialogBox extends Dialog implements View.OnClickListener
{
    public interface LoadProjectDialogListener
    {
    }

    @Override
    public final void onClick(View v)
    {
        switch( v.getId() )
        {
            default:
            {
            }
            break;
        }
    }

    protected LoadProjectDialogBox()
    {
        super(null);
    }

    @Override
    public final void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flag is used as its own mask, so only that bit changes; the window then stays out of
        // input focus.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.setContentView(R.layout.open_project_dialog_box_layout);

        // The cancel button is looked up by an id shared with the save layouts.
        View btnCancel = this.findViewById(R.id.dialog_box_save_cancel_button);

        TextView title = (TextView) this.findViewById(R.id.dialog_box_compression_title);
        // If the layout has no title view, setting the text is skipped.
        if( title != null )
        {
            title.setText("Loading...");
        }

        btnCancel.setOnClickListener(this);
    }
}

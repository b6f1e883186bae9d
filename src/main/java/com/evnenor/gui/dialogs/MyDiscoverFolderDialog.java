/*
 * Shows one drive folder in a rounded dialog that starts in a preview state and can switch to an
 * edit state. show() builds the dialog with its folder and listener, and onViewCreated sets the
 * title and buttons and places the preview fragment in the R.id.En container. The negative button
 * drives the switch: in preview it swaps in the edit fragment, hands the button callbacks to it
 * and sets mode to 1, and in edit it dismisses. The folder and mode are kept in the saved-instance
 * bundle across recreation.
 */
package com.evnenor.gui.dialogs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evnenor.evnenor.R;
import com.evnenor.gui.fragments.MyDiscoverFolderEditFragment;
import com.evnenor.gui.fragments.MyDiscoverFolderPreviewFragment;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DriveFolderObject;

public class MyDiscoverFolderDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener
{
    public DriveFolderObject folder;
    public MyDiscoverFolderDialogListener listener;

    // 0 - preview, 1 - edit
    public int mode = 0;

    public MyDiscoverFolderDialog()
    {
        //required empty constructor
    }

    public static void show(FragmentManager fragmentManager, MyDiscoverFolderDialogListener listener, DriveFolderObject folder)
    {
        MyDiscoverFolderDialog dialog = new MyDiscoverFolderDialog();
        dialog.setFolderAndListener(folder, listener);
        dialog.setStyle(STYLE_NORMAL, R.style.b);
        dialog.show(fragmentManager, null);
    }

    @Override
    public int getContentLayoutId()
    {
        return 0;
    }

    @Override
    public void onPositiveClicked()
    {
        dismiss();
    }

    @Override
    public void onNegativeClicked()
    {
        // A negative click while mode is 0 moves from preview to edit. With any other mode value
        // the dialog closes.
        if (mode == 0)
        {
            setNegativeButtonText(R.string.w8);
            setPositiveButtonText(R.string.m8);
            MyDiscoverFolderEditFragment fragment = new MyDiscoverFolderEditFragment();
            fragment.init(this, listener, folder);
            getChildFragmentManager().beginTransaction().replace(R.id.En, fragment).commit();
            // From here the edit fragment receives the positive and negative button callbacks in
            // place of this dialog.
            setButtonListener(fragment);
            mode = 1;
        }
        else
        {
            dismiss();
        }
    }

    public void updateShareVisibility()
    {
        // Only a shared folder owned by a user other than the current one turns the negative
        // button on. This method never turns it off.
        boolean notSelf = folder.getOwner().getUserIdOrId() != DiscoverUserManager.getUserId();
        if (folder.isShared() && notSelf)
        {
            setNegativeButtonVisible(true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Rather than relayout in place, the dialog closes and show() builds a fresh instance with
        // the same listener and folder. That instance starts at mode 0 with the preview fragment.
        dismiss();
        show(getParentFragmentManager(), listener , folder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Only folder and mode are restored here. The listener is not part of the saved state.
            this.folder = (DriveFolderObject) savedInstanceState.getSerializable("folder");
            this.mode = savedInstanceState.getInt("mode", 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("folder", this.folder);
        outState.putInt("mode", mode);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        clearHeaderColor();
        setTitle(folder.getName());
        setNegativeButtonText(R.string.N1);
        updateShareVisibility();
        setPositiveButtonText(R.string.p8);
        setPositiveButtonColor(R.color.X);
        setNegativeButtonColor(R.color.X);
        // Button clicks reach this dialog until onNegativeClicked hands them to the edit fragment.
        setButtonListener(this);

        // The preview fragment and preview button labels are set here whatever mode was restored.
        MyDiscoverFolderPreviewFragment previewFragment = new MyDiscoverFolderPreviewFragment();
        previewFragment.setFolder(this.folder);
        getChildFragmentManager().beginTransaction().replace(R.id.En, previewFragment).commit();
    }

    public void setFolderAndListener(DriveFolderObject folder, MyDiscoverFolderDialogListener listener)
    {
        this.folder = folder;
        this.listener = listener;
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.w0);
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    public interface MyDiscoverFolderDialogListener
    {
        void onFolderSelected(DriveFolderObject selectedFolder);
    }
}

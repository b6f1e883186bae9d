/*
 * Asks whether to overwrite an existing project of the given name or to save it under a new name.
 * The name is passed in the "Name" argument. onCreate reads it back and fetches the activity's
 * close-project view model, and onCreateView puts the name into the message and wires both
 * buttons. Each button removes its own click listener and dismisses before it acts, so a second
 * tap cannot start the action again.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel;

public class OverwriteProjectDialog extends RoundedBaseDialog implements View.OnClickListener
{
	public String projectName;
	public ICloseProjectViewModel closeProjectViewModel;

	static public void showDialog(FragmentManager supportFragmentManager, String name)
	{
		OverwriteProjectDialog dialog = new OverwriteProjectDialog();
		dialog.setStyle(STYLE_NORMAL, R.style.b);

		Bundle bundle = new Bundle();
		// The key must match the one read in onCreate.
		bundle.putString("Name", name);
		dialog.setArguments(bundle);

		dialog.show(supportFragmentManager, null);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.b2;
	}

	@Override
	public int getDialogWidth()
	{
		// The width is the dimension resource capped at the screen width. For example, a 600 px
		// dimension on a 480 px wide screen gives a width of 480.
		int screenWidth = (int)DeviceUtility.getScreenSize(requireActivity()).getWidth();
		return Math.min(getResources().getDimensionPixelSize(R.dimen.w0), screenWidth);
	}

	@Override
	public int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onClick(View v)
	{
		int viewId = v.getId();

		if(viewId == R.id.E2)
		{
			v.setOnClickListener(null);
			dismiss();
			// Runs after dismiss. The view model it uses belongs to the activity rather than this
			// dialog.
			closeProject();
		}
		else if(viewId == R.id.B2)
		{
			v.setOnClickListener(null);
			dismiss();
			// The new-name dialog goes to the same parent fragment manager and receives the name
			// read in onCreate.
			showSaveWithNewNameDialog();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectName = requireArguments().getString("Name");
		// Scoping to the activity shares one instance with other fragments of that activity.
		closeProjectViewModel = new ViewModelProvider(requireActivity()).get(CloseProjectViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		TextView messageTextView = rootView.findViewById(R.id.Hu);
		// The project name fills the format argument of the message string.
		messageTextView.setText(getString(R.string.zf, projectName));
		setHorizontalMargin(R.dimen.o1);
		setVerticalMargin(R.dimen.o1);
		setTitleBarVisible(true);
		rootView.findViewById(R.id.E2).setOnClickListener(this);
		rootView.findViewById(R.id.B2).setOnClickListener(this);
		return view;
	}

	public final void closeProject() {
		// Saves over the existing project (save and force overwrite), without a drive upload.
		closeProjectViewModel.finishClosingProject(true, true, false);
	}


	private void showSaveWithNewNameDialog()
	{
		SaveProjectWithNewNameDialog.showDialog(getParentFragmentManager(), projectName);
	}

}

/*
 * Shows a popup menu with its arrow at the top, whose content is one of three page fragments
 * swapped inside the child container R.id.Cn. Each page gets this dialog as its IDismissable and
 * IPageSwappable, so a page can close the menu or move to another page through swapPage. Only the
 * MAIN page receives the isAnimationScreen flag read from the arguments. Any value emitted by the
 * user profile notification closes the menu.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.userprofile.viewmodel.UserProfileViewModel;
import com.evnenor.utility.ScreenUtility;

public class ContextMenuDialog extends BaseCustomDialog implements IDismissable, IPageSwappable<ContextMenuDialog.ContextMenuDialogPage>
{
	public enum ContextMenuDialogPage
	{
		MAIN,
		ABOUT,
		NEWSLETTER
	}

	public boolean isAnimationScreen = false;

	public static final int layoutId = R.layout.E3;

	public ContextMenuDialog()
	{
		super();
	}

	/**
	 * The flag travels in the arguments bundle, which the framework keeps when it recreates the
	 * fragment with the no-argument constructor; onCreate reads it back.
	 */
	public ContextMenuDialog(boolean isAnimationScreen)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("IsAnimationScreen", isAnimationScreen);
		this.setArguments(bundle);
	}

	@Override
	public int getContentHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public int getContentWidth()
	{
		// Uses R.dimen.F0 but never more than the screen's content width; a 400 px dimension
		// against 360 px of content gives 360.
		int contentWidth = ((int) ScreenUtility.getContentSize(requireActivity()).getWidth());
		return Math.min(getResources().getDimensionPixelSize(R.dimen.F0), contentWidth);
	}

	@Override
	public int getDefaultWidth()
	{
		return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
	}

	@NonNull
	@Override
	public CustomBaseDialogLayout.ArrowPosition getArrowPosition()
	{
		return CustomBaseDialogLayout.ArrowPosition.TOP;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			isAnimationScreen = getArguments().getBoolean("IsAnimationScreen", false);
		}
	}

	@Override
	public int getLayoutId()
	{
		return layoutId;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View superView = super.onCreateView(inflater, container, savedInstanceState);

		// The first page appears without animation.
		swapPage(ContextMenuDialogPage.MAIN, false, false);
		refreshAnchor();

		observeProfile();

		return superView;
	}

	public CustomDialogPageFragment createAboutPage()
	{
		return new NavBarCtxMenuAboutPage();
	}

	public final NavBarCtxMenuMainPage createMainPage()
	{
		return new NavBarCtxMenuMainPage(isAnimationScreen);
	}

	public final CustomDialogPageFragment createNewsletterPage()
	{
		return new NavBarCtxMenuNewsletterPage();
	}

	public final CustomDialogPageFragment createPage(ContextMenuDialogPage page)
	{
		CustomDialogPageFragment fragment = null;
		switch (page)
		{
			case MAIN:
				fragment = createMainPage();
				break;

			case ABOUT:
				fragment = createAboutPage();
				break;

			case NEWSLETTER:
				fragment = createNewsletterPage();
				break;
		}
		return fragment;
	}

	public final void attachPageListeners(CustomDialogPageFragment fragment)
	{
		fragment.setDismissable(this);
		fragment.setPageSwappable(this);
	}

	public final void onProfileChanged(Object logged)
	{
		dismiss();
	}

	public final void observeProfile()
	{
		// Observed with the view lifecycle owner, so the observer is removed when the dialog's
		// view is destroyed; the emitted value itself is ignored.
		UserProfileViewModel userProfileViewModel = new ViewModelProvider(getActivity(), ViewModelFactory.getInstance()).get(UserProfileViewModel.class);
		userProfileViewModel.getNotification().observe(getViewLifecycleOwner(), (logged) -> onProfileChanged(logged));
	}

	@Override
	public void swapPage(ContextMenuDialogPage page, boolean animate, boolean forward)
	{
		CustomDialogPageFragment fragment = createPage(page);
		attachPageListeners(fragment);
		if (fragment != null)
		{
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (animate)
			{
				// Forward moves use R.anim.i for the entering page and R.anim.l for the leaving
				// one; backward moves use R.anim.j and R.anim.k.
				transaction.setCustomAnimations(forward ? R.anim.i : R.anim.j, forward ? R.anim.l : R.anim.k);
			}
			// replace removes the page fragment currently in the container, so only one page is
			// attached at a time.
			transaction.replace(R.id.Cn, fragment).commit();

			//Parent dialog should be refreshed.
			refreshAnchor();
		}
	}
}

/*
 * Binds a FollowMe info fragment to its layout in Butter Knife style. The constructor looks up
 * each required view in source, stores it in the target's fields, keeps its own references to
 * every clickable view and installs click handlers. The handlers forward to the target or its view
 * model. findRequiredView throws if an id is missing, and castView throws if the view has the
 * wrong type, so a layout mismatch fails at bind time rather than at click time. unbind undoes
 * everything once.
 */
package com.evnenor.tools.followme;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.portal.model.CodeObject;
import com.evnenor.portal.model.PresentationObject;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

import viewmodel.FollowMeViewModel;

public final class FollowMeAllClientsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public FollowMeAllClientsInfoFragment target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared; addPeopleView and shareLinkView have no matching target field.
   */
  public View presentationCodeView;

  public View restrictionsContainerView;

  public View addPeopleView;

  public View shareOptionsContainerView;

  public View shareLinkView;

  public FollowMeAllClientsInfoFragment_ViewBinding(final FollowMeAllClientsInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.presentationLinkText = Utils.castView(Utils.findRequiredView(source, R.id.presentation_link, "field 'presentationLinkText'"), R.id.presentation_link, "field 'presentationLinkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.presentation_code, "field 'presentationCode' and method 'onPresentationCode'");
    target.presentationCode = Utils.castView(view, R.id.presentation_code, "field 'presentationCode'", TextView.class);
    presentationCodeView = view;
    // The presentation is fetched at click time, so a tap before it is loaded does nothing;
    // otherwise the presentation's code string is passed to shareText.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        PresentationObject presentation = target.getPresentationObject();
        if (presentation != null) {
          CodeObject code = presentation.getCode();
          String code_ = code.getCode();
          target.shareText(code_);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.restrictions_container, "field 'restrictionsContainer'");
    target.restrictionsContainer = view;
    restrictionsContainerView = view;
    // Routes through the fragment's view model, read at click time; a null model means the tap is
    // ignored.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        FollowMeViewModel followMeViewModel = target.viewModel;
        if (followMeViewModel != null) {
          followMeViewModel.openRestrictions();
        }
      }
    });
    target.currentPresetText = Utils.castView(Utils.findRequiredView(source, R.id.current_preset, "field 'currentPresetText'"), R.id.current_preset, "field 'currentPresetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_options_container, "field 'shareOptionsContainer' and method 'onShareOptions'");
    target.shareOptionsContainer = view;
    shareOptionsContainerView = view;
    // Both the share-options container and the add-people button post to the same sharingEvent:
    // TRUE here, FALSE from add-people, so observers tell the two apart by value.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        FollowMeViewModel followMeViewModel = target.viewModel;
        if (followMeViewModel != null) {
          followMeViewModel.sharingEvent.setValue(Boolean.TRUE);
        }
      }
    });
    // The container is bound only as a field; taps are handled on the add_people view below.
    target.addPeopleContainer = Utils.findRequiredView(source, R.id.add_people_container, "field 'addPeopleContainer'");
    view = Utils.findRequiredView(source, R.id.add_people, "method 'onAddPeople'");
    addPeopleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        FollowMeViewModel followMeViewModel = target.viewModel;
        if (followMeViewModel != null) {
          followMeViewModel.sharingEvent.setValue(Boolean.FALSE);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "method 'onShare'");
    shareLinkView = view;
    // Same path as the code tap, but shares the portal link instead of the code.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        PresentationObject presentation = target.getPresentationObject();
        if (presentation != null) {
          CodeObject code = presentation.getCode();
          String canvasUrl = code.getPortalLink();
          target.shareText(canvasUrl);
        }
      }
    });
  }

  @Override
  public void unbind() {
    FollowMeAllClientsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presentationLinkText = null;
    target.presentationCode = null;
    target.restrictionsContainer = null;
    target.currentPresetText = null;
    target.shareOptionsContainer = null;
    target.addPeopleContainer = null;

    presentationCodeView.setOnClickListener(null);
    presentationCodeView = null;
    restrictionsContainerView.setOnClickListener(null);
    restrictionsContainerView = null;
    shareOptionsContainerView.setOnClickListener(null);
    shareOptionsContainerView = null;
    addPeopleView.setOnClickListener(null);
    addPeopleView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}

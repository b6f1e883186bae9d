package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ColorPaletteRecyclerView;
import com.evnenor.gui.views.TwoLineMaterialButtonToggleGroup;
import com.google.android.material.button.MaterialButton;

import unnamed.NullPointerStringThrower;

/**
 * Holds direct references to the root and the 66 child views of the template-change dialog layout.
 * Instances made through bind have every field non-null, so callers can use any field without a
 * null check. The fields are final: if a child is later replaced in the hierarchy, the field still
 * points at the old instance.
 */
public final class ChangeTemplateDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so the layout's top-level element must stay a ScrollView. Otherwise the
   * cast at the end of bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView iconLabel;

  /**
   * confirmButton and cancelButton must be MaterialButton or a subclass. A plain Button under
   * either ID fails the typed assignment in bind.
   */
  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Only a TwoLineMaterialButtonToggleGroup or a subclass is accepted under this ID. Any other
   * group class throws ClassCastException during bind.
   */
  @NonNull
  public final TwoLineMaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ImageView optionImage;

  @NonNull
  public final LinearLayout optionsRow;

  @NonNull
  public final TextView optionLabel;

  /**
   * The only RelativeLayout here. Changing its tag in the layout also means changing this type,
   * the constructor parameter and the local in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Plain Button, so a MaterialButton under this ID still passes, because it extends Button. The
   * same holds for secondaryButton.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Declared as plain View, so any view class under this ID passes the lookup. Only its presence
   * is checked.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final LinearLayout secondaryRow;

  @NonNull
  public final ImageView rowImage;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView thumbnailLabel;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final TextView captionLabel;

  /**
   * Three numbered images share the single galleryLabel. There is no per-image label.
   */
  @NonNull
  public final ImageView galleryImage1;

  @NonNull
  public final ImageView galleryImage2;

  @NonNull
  public final ImageView galleryImage3;

  @NonNull
  public final TextView galleryLabel;

  @NonNull
  public final ColorPaletteRecyclerView colorPalette;

  @NonNull
  public final ImageView paletteIcon;

  @NonNull
  public final LinearLayout paletteContainer;

  @NonNull
  public final TextView paletteLabel;

  /**
   * A horizontal scroller found somewhere beneath the vertical root. Its scroll axis differs from
   * the root's.
   */
  @NonNull
  public final HorizontalScrollView scrollContent;

  @NonNull
  public final ImageView scrollImage;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final TextView scrollLabel;

  @NonNull
  public final ImageView scrollIcon;

  @NonNull
  public final LinearLayout scrollRow;

  @NonNull
  public final TextView scrollTitle;

  /**
   * The five list rows repeat one pattern: image, container, label, numbered 1 to 5. A sixth row
   * needs a new field, constructor parameter, lookup and constructor argument, each placed in the
   * same position relative to the others.
   */
  @NonNull
  public final ImageView listImage1;

  @NonNull
  public final LinearLayout listContainer1;

  @NonNull
  public final TextView listLabel1;

  @NonNull
  public final ImageView listImage2;

  @NonNull
  public final LinearLayout listContainer2;

  @NonNull
  public final TextView listLabel2;

  @NonNull
  public final ImageView listImage3;

  @NonNull
  public final LinearLayout listContainer3;

  @NonNull
  public final TextView listLabel3;

  @NonNull
  public final ImageView listImage4;

  @NonNull
  public final LinearLayout listContainer4;

  @NonNull
  public final TextView listLabel4;

  @NonNull
  public final ImageView listImage5;

  @NonNull
  public final LinearLayout listContainer5;

  @NonNull
  public final TextView listLabel5;

  /**
   * The footer fields are not paired by number: two images, then two labels, then a third image.
   * Keep this order when matching constructor arguments.
   */
  @NonNull
  public final ImageView footerImage1;

  @NonNull
  public final ImageView footerImage2;

  @NonNull
  public final TextView footerLabel1;

  @NonNull
  public final TextView footerLabel2;

  @NonNull
  public final ImageView footerImage3;

  /**
   * Stores the given views with no checks, so a direct caller can pass nulls despite the
   * annotations. Parameter order must match the argument list in bind exactly. Many neighbouring
   * parameters share a type, such as runs of ImageView, LinearLayout and TextView, so a swap still
   * compiles and silently binds the wrong view to a field.
   */
  public ChangeTemplateDialogBinding(@NonNull final ScrollView rootScrollView,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout iconContainer,
      @NonNull final TextView iconLabel, @NonNull final MaterialButton confirmButton,
      @NonNull final TwoLineMaterialButtonToggleGroup modeToggleGroup,
      @NonNull final MaterialButton cancelButton, @NonNull final LinearLayout optionsContainer,
      @NonNull final ImageView optionImage, @NonNull final LinearLayout optionsRow,
      @NonNull final TextView optionLabel, @NonNull final RelativeLayout contentLayout,
      @NonNull final Button actionButton, @NonNull final LinearLayout actionContainer,
      @NonNull final View dividerView, @NonNull final ImageView previewImage,
      @NonNull final LinearLayout previewContainer, @NonNull final TextView previewLabel,
      @NonNull final Button secondaryButton, @NonNull final LinearLayout secondaryContainer,
      @NonNull final ImageView secondaryImage, @NonNull final TextView secondaryLabel,
      @NonNull final LinearLayout secondaryRow, @NonNull final ImageView rowImage,
      @NonNull final LinearLayout rowContainer, @NonNull final TextView rowLabel,
      @NonNull final ImageView thumbnailImage, @NonNull final TextView thumbnailLabel,
      @NonNull final ImageView badgeImage, @NonNull final LinearLayout badgeContainer,
      @NonNull final TextView badgeLabel, @NonNull final TextView captionLabel,
      @NonNull final ImageView galleryImage1, @NonNull final ImageView galleryImage2,
      @NonNull final ImageView galleryImage3, @NonNull final TextView galleryLabel,
      @NonNull final ColorPaletteRecyclerView colorPalette,
      @NonNull final ImageView paletteIcon, @NonNull final LinearLayout paletteContainer,
      @NonNull final TextView paletteLabel, @NonNull final HorizontalScrollView scrollContent,
      @NonNull final ImageView scrollImage, @NonNull final LinearLayout scrollContainer,
      @NonNull final TextView scrollLabel, @NonNull final ImageView scrollIcon,
      @NonNull final LinearLayout scrollRow, @NonNull final TextView scrollTitle,
      @NonNull final ImageView listImage1, @NonNull final LinearLayout listContainer1,
      @NonNull final TextView listLabel1, @NonNull final ImageView listImage2,
      @NonNull final LinearLayout listContainer2, @NonNull final TextView listLabel2,
      @NonNull final ImageView listImage3, @NonNull final LinearLayout listContainer3,
      @NonNull final TextView listLabel3, @NonNull final ImageView listImage4,
      @NonNull final LinearLayout listContainer4, @NonNull final TextView listLabel4,
      @NonNull final ImageView listImage5, @NonNull final LinearLayout listContainer5,
      @NonNull final TextView listLabel5, @NonNull final ImageView footerImage1,
      @NonNull final ImageView footerImage2, @NonNull final TextView footerLabel1,
      @NonNull final TextView footerLabel2, @NonNull final ImageView footerImage3) {
    // Assignments only. Building an instance does not touch or modify any view.
    this.rootScrollView = rootScrollView;
    this.iconImage = iconImage;
    this.iconContainer = iconContainer;
    this.iconLabel = iconLabel;
    this.confirmButton = confirmButton;
    this.modeToggleGroup = modeToggleGroup;
    this.cancelButton = cancelButton;
    this.optionsContainer = optionsContainer;
    this.optionImage = optionImage;
    this.optionsRow = optionsRow;
    this.optionLabel = optionLabel;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.dividerView = dividerView;
    this.previewImage = previewImage;
    this.previewContainer = previewContainer;
    this.previewLabel = previewLabel;
    this.secondaryButton = secondaryButton;
    this.secondaryContainer = secondaryContainer;
    this.secondaryImage = secondaryImage;
    this.secondaryLabel = secondaryLabel;
    this.secondaryRow = secondaryRow;
    this.rowImage = rowImage;
    this.rowContainer = rowContainer;
    this.rowLabel = rowLabel;
    this.thumbnailImage = thumbnailImage;
    this.thumbnailLabel = thumbnailLabel;
    this.badgeImage = badgeImage;
    this.badgeContainer = badgeContainer;
    this.badgeLabel = badgeLabel;
    this.captionLabel = captionLabel;
    this.galleryImage1 = galleryImage1;
    this.galleryImage2 = galleryImage2;
    this.galleryImage3 = galleryImage3;
    this.galleryLabel = galleryLabel;
    this.colorPalette = colorPalette;
    this.paletteIcon = paletteIcon;
    this.paletteContainer = paletteContainer;
    this.paletteLabel = paletteLabel;
    this.scrollContent = scrollContent;
    this.scrollImage = scrollImage;
    this.scrollContainer = scrollContainer;
    this.scrollLabel = scrollLabel;
    this.scrollIcon = scrollIcon;
    this.scrollRow = scrollRow;
    this.scrollTitle = scrollTitle;
    this.listImage1 = listImage1;
    this.listContainer1 = listContainer1;
    this.listLabel1 = listLabel1;
    this.listImage2 = listImage2;
    this.listContainer2 = listContainer2;
    this.listLabel2 = listLabel2;
    this.listImage3 = listImage3;
    this.listContainer3 = listContainer3;
    this.listLabel3 = listLabel3;
    this.listImage4 = listImage4;
    this.listContainer4 = listContainer4;
    this.listLabel4 = listLabel4;
    this.listImage5 = listImage5;
    this.listContainer5 = listContainer5;
    this.listLabel5 = listLabel5;
    this.footerImage1 = footerImage1;
    this.footerImage2 = footerImage2;
    this.footerLabel1 = footerLabel1;
    this.footerLabel2 = footerLabel2;
    this.footerImage3 = footerImage3;
  }

  /**
   * Returns the same ScrollView instance on every call. This is the view to place into a dialog or
   * container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates a fresh copy of the layout and binds it. Each call yields a new, independent view
   * tree.
   */
  @NonNull
  public static ChangeTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for it, but attachToParent is
    // false here. With true, inflate would return the parent instead of the layout's root, and
    // bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.s, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the inflated tree has already
    // been added to parent when the failure occurs.
    return bind(root);
  }

  /**
   * Finds each required child beneath rootView in a fixed order and stops at the first one absent.
   * rootView must be this layout's root ScrollView.
   */
  @NonNull
  public static ChangeTemplateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching. When a break leaves this block, id therefore still
    // holds the ID that was not found, and the message below names exactly that view. Assigning id
    // after the search would report the previous view's ID instead.
    missingId: {
      id = com.evnenor.evnenor.R.id.g1;
      // The search covers descendants of rootView. The generic result is cast to the declared
      // local type on assignment, so a view of the wrong class under this ID throws
      // ClassCastException here instead of reaching the message below.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.h1;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.i1;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.I1;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.J1;
      TwoLineMaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.L1;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.N1;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Y1;
      ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Z1;
      LinearLayout optionsRow = ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.a2;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.v2;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.l3;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.E3;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.G4;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.G5;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.H5;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.I5;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.S6;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.T6;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.X6;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Y6;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.L7;
      LinearLayout secondaryRow = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.M8;
      ImageView rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.N8;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.O8;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ea;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Fa;
      TextView thumbnailLabel = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Wa;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xa;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ya;
      TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.tb;
      TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.vb;
      ImageView galleryImage1 = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Yd;
      ImageView galleryImage2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.yh;
      ImageView galleryImage3 = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage3 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.zh;
      TextView galleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (galleryLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ci;
      ColorPaletteRecyclerView colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Si;
      ImageView paletteIcon = ViewBindings.findChildViewById(rootView, id);
      if (paletteIcon == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ti;
      LinearLayout paletteContainer = ViewBindings.findChildViewById(rootView, id);
      if (paletteContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xi;
      TextView paletteLabel = ViewBindings.findChildViewById(rootView, id);
      if (paletteLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Zi;
      HorizontalScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ul;
      ImageView scrollImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollImage == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Vl;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Wl;
      TextView scrollLabel = ViewBindings.findChildViewById(rootView, id);
      if (scrollLabel == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Xl;
      ImageView scrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollIcon == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Yl;
      LinearLayout scrollRow = ViewBindings.findChildViewById(rootView, id);
      if (scrollRow == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Zl;
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.am;
      ImageView listImage1 = ViewBindings.findChildViewById(rootView, id);
      if (listImage1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.bm;
      LinearLayout listContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.cm;
      TextView listLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (listLabel1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.dm;
      ImageView listImage2 = ViewBindings.findChildViewById(rootView, id);
      if (listImage2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.em;
      LinearLayout listContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.fm;
      TextView listLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (listLabel2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.gm;
      ImageView listImage3 = ViewBindings.findChildViewById(rootView, id);
      if (listImage3 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.hm;
      LinearLayout listContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer3 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.im;
      TextView listLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (listLabel3 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.jm;
      ImageView listImage4 = ViewBindings.findChildViewById(rootView, id);
      if (listImage4 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.km;
      LinearLayout listContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer4 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.lm;
      TextView listLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (listLabel4 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.mm;
      ImageView listImage5 = ViewBindings.findChildViewById(rootView, id);
      if (listImage5 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.nm;
      LinearLayout listContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (listContainer5 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.om;
      TextView listLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (listLabel5 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.vn;
      ImageView footerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (footerImage1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ss;
      ImageView footerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (footerImage2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.Ts;
      TextView footerLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel1 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.pv;
      TextView footerLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel2 == null) {
        break missingId;
      }

      id = com.evnenor.evnenor.R.id.rv;
      ImageView footerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (footerImage3 == null) {
        break missingId;
      }

      // The root is cast only after all 66 children are found. A root of another class throws
      // ClassCastException here even when every child lookup succeeded. The argument order must
      // mirror the constructor's parameter order.
      return new ChangeTemplateDialogBinding((ScrollView) rootView, iconImage, iconContainer,
          iconLabel, confirmButton, modeToggleGroup, cancelButton, optionsContainer, optionImage,
          optionsRow, optionLabel, contentLayout, actionButton, actionContainer, dividerView,
          previewImage, previewContainer, previewLabel, secondaryButton, secondaryContainer,
          secondaryImage, secondaryLabel, secondaryRow, rowImage, rowContainer, rowLabel,
          thumbnailImage, thumbnailLabel, badgeImage, badgeContainer, badgeLabel, captionLabel,
          galleryImage1, galleryImage2, galleryImage3, galleryLabel, colorPalette, paletteIcon,
          paletteContainer, paletteLabel, scrollContent, scrollImage, scrollContainer, scrollLabel,
          scrollIcon, scrollRow, scrollTitle, listImage1, listContainer1, listLabel1, listImage2,
          listContainer2, listLabel2, listImage3, listContainer3, listLabel3, listImage4,
          listContainer4, listLabel4, listImage5, listContainer5, listLabel5, footerImage1,
          footerImage2, footerLabel1, footerLabel2, footerImage3);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name, shaped
    // like "package:id/entry", so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}

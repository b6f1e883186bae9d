/*
 * Holds the views of the shape choice dialog as public final fields, each set once by the
 * constructor, so the dialog reaches every shape icon and the three GridLayout containers
 * directly; the ScrollView root is private and reached only through getRoot.
 */
package com.evnenor.tools.shapetool.views;

import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the older shape tool choice dialog layout (a ScrollView holding the triangles,
 * quadrangles and others grids of shape icons). The newer layout of the same name has its own
 * binding, com.evnenor.evnenor.databinding.ShapeToolChoiceDialogLayoutBinding; the older dialog
 * looks its views up itself and hands them to this constructor.
 */
public final class ShapeToolChoiceDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private so that getRoot, the ViewBinding contract, is the one way to reach the root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Seven icons are plain ShapeIconView fields: arrow, ellipse, line, rectangle, roundedArrow,
   * roundedRectangle and star.
   */
  @NonNull
  public final ShapeIconView arrow;

  @NonNull
  public final ShapeIconView ellipse;

  /**
   * Five icons use CustomShapeIconView instead: isoscelesTrapezoid, isoscelesTriangle,
   * parallelogram, rectangularTrapezoid and rightTriangle.
   */
  @NonNull
  public final CustomShapeIconView isoscelesTrapezoid;

  @NonNull
  public final CustomShapeIconView isoscelesTriangle;

  @NonNull
  public final ShapeIconView line;

  @NonNull
  public final GridLayout othersContainer;

  @NonNull
  public final CustomShapeIconView parallelogram;

  @NonNull
  public final GridLayout quadranglesContainer;

  @NonNull
  public final ShapeIconView rectangle;

  @NonNull
  public final CustomShapeIconView rectangularTrapezoid;

  @NonNull
  public final CustomShapeIconView rightTriangle;

  @NonNull
  public final ShapeIconView roundedArrow;

  @NonNull
  public final ShapeIconView roundedRectangle;

  @NonNull
  public final ShapeIconView star;

  @NonNull
  public final GridLayout trianglesContainer;

  public ShapeToolChoiceDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ShapeIconView arrow, @NonNull ShapeIconView ellipse,
      @NonNull CustomShapeIconView isoscelesTrapezoid,
      @NonNull CustomShapeIconView isoscelesTriangle, @NonNull ShapeIconView line,
      @NonNull GridLayout othersContainer, @NonNull CustomShapeIconView parallelogram,
      @NonNull GridLayout quadranglesContainer, @NonNull ShapeIconView rectangle,
      @NonNull CustomShapeIconView rectangularTrapezoid,
      @NonNull CustomShapeIconView rightTriangle, @NonNull ShapeIconView roundedArrow,
      @NonNull ShapeIconView roundedRectangle, @NonNull ShapeIconView star,
      @NonNull GridLayout trianglesContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ellipse = ellipse;
    this.isoscelesTrapezoid = isoscelesTrapezoid;
    this.isoscelesTriangle = isoscelesTriangle;
    this.line = line;
    this.othersContainer = othersContainer;
    this.parallelogram = parallelogram;
    this.quadranglesContainer = quadranglesContainer;
    this.rectangle = rectangle;
    this.rectangularTrapezoid = rectangularTrapezoid;
    this.rightTriangle = rightTriangle;
    this.roundedArrow = roundedArrow;
    this.roundedRectangle = roundedRectangle;
    this.star = star;
    this.trianglesContainer = trianglesContainer;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

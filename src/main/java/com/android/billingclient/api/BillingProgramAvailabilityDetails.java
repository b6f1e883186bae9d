package com.android.billingclient.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/** Class to represent availability details of a billing program. */
public final class BillingProgramAvailabilityDetails {

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The instanceof test also returns false for null.
    if (!(o instanceof BillingProgramAvailabilityDetails)) {
      return false;
    }
    BillingProgramAvailabilityDetails that = (BillingProgramAvailabilityDetails) o;
    // Equality covers the program type and the choice details, the same fields hashCode uses, so
    // equal objects hash alike.
    return a == that.a && Objects.equals(b, that.b);
  }

  @Override
  public int hashCode() {
    return Objects.hash(a, b);
  }

  /** Availability details of a billing choice screen type. */
  public static final class BillingChoiceAvailabilityDetails {

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof BillingChoiceAvailabilityDetails)) {
        return false;
      }
      BillingChoiceAvailabilityDetails that = (BillingChoiceAvailabilityDetails) o;
      // Compares the choice type and the availability flag, matching the fields hashed below.
      return a == that.a && b == that.b;
    }

    @Override
    public int hashCode() {
      return Objects.hash(a, b);
    }

    public final @ChoiceScreenType int a;

    public final boolean b;

    public BillingChoiceAvailabilityDetails(
        @ChoiceScreenType int choiceType,
        boolean available) {
      this.a = choiceType;
      this.b = available;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so nothing checks choice type values
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceScreenType {}
  }

  /** The program type of this {@link BillingProgramAvailabilityDetails}. */
  public final int a;

  /**
   * Choice details; set by the constructor that takes them, null otherwise.
   */
  public final BillingChoiceAvailabilityDetails b;

  public BillingProgramAvailabilityDetails(
      int programType) {
    this.a = programType;
    this.b = null;
  }

  /** Always uses program type 5, whatever type is passed. */
  public BillingProgramAvailabilityDetails(
      int programType,
      BillingChoiceAvailabilityDetails choiceDetails) {
    a = 5;
    this.b = choiceDetails;
  }
}

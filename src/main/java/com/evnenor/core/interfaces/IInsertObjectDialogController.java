package com.evnenor.core.interfaces;

/**
 * Interface for communication with dialog responsible for inserting new puppets i.e. with samples
 * or external content.
 *
 */
public interface IInsertObjectDialogController
{
  /**
   * Starting mode to be used, when showing dialog.
   *
   */
  public enum Mode
  {
    /**
     * Chooses which part of the insert dialog is shown first.
     */
    ObjectChoice, Cliparts,
    OneClipartOnly,
    Placeholders,
    ExternalMediaContent,

    LinkAccounts,
    EngagementApps
  }

}

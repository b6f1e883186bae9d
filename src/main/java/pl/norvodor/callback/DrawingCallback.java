/*
 * Interface for receiving editor input as a structure type, a LaTeX string, or an action type.
 */
package pl.norvodor.callback;

import pl.norvodor.nativeapi.types.MCActionType;
import pl.norvodor.nativeapi.types.MCStructureType;

public interface DrawingCallback {
    void insertStructure(MCStructureType type);
    void insertLatexString(String latexString);
    void handleAction(MCActionType type);
}

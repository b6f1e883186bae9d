/*
 * Lists the five workspace kinds, each carrying the drawable resource id given in its constructor.
 */
package com.evnenor.workspaces

import androidx.annotation.DrawableRes

import com.evnenor.evnenor.R

enum class WorkspaceType(@DrawableRes val drawableResId: Int) {
    Standard(R.drawable.ic_workspace_standard),
    Presenter(R.drawable.ic_workspace_presenter),
    Simple(R.drawable.ic_workspace_simple),
    Custom(R.drawable.ic_workspace_custom),
    Split(R.drawable.ic_workspace_split)
}

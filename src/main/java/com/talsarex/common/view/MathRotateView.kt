/*
 * Image view showing the rotate drawable and the system hand pointer on mouse hover; its only
 * constructor takes just a Context.
 */
package com.talsarex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.PointerIcon
import androidx.appcompat.widget.AppCompatImageView
import com.talsarex.R

@SuppressLint("ViewConstructor")
internal class MathRotateView(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(R.drawable.ic_rotate)
        pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
    }
}

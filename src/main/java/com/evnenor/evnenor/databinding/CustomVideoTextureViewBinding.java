/*
 * Binds an image view and an ExoVideoTextureView found under a given root. Unlike the detached
 * inflate pattern, inflate attaches the layout straight into the required parent and then binds
 * parent itself, so parent becomes the binding root. bind looks up both children by id and
 * constructs the binding only when both exist.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ExoVideoTextureView;

import unnamed.NullPointerStringThrower;

public final class CustomVideoTextureViewBinding implements ViewBinding {
    public final ImageView imageView;
    public final View rootView;
    public final ExoVideoTextureView videoView;

    public CustomVideoTextureViewBinding(View rootView, ImageView imageView, ExoVideoTextureView videoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    public static CustomVideoTextureViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is reported by passing "parent" to the thrower. The null return below
        // applies only if that call returns.
        if (parent != null) {
            // The two-argument inflate with a non-null root adds the inflated views to parent.
            // That is why bind is given parent rather than the inflate result: the children are
            // searched under parent.
            inflater.inflate(R.layout.W, parent);
            return bind(parent);
        }
        NullPointerStringThrower.throwNullPointer("parent");
        return null;
    }

    /**
     * rootView stays a plain View with no cast, so any container type works as the root. The id
     * holds the view being looked up, so a failure names the first missing one.
     */
    public static CustomVideoTextureViewBinding bind(View rootView) {
        int id = R.id.Xn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.sv;
            ExoVideoTextureView videoView = (ExoVideoTextureView) ViewBindings.findChildViewById(rootView, id);
            if (videoView != null) {
                return new CustomVideoTextureViewBinding(rootView, imageView, videoView);
            }
        }
        NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

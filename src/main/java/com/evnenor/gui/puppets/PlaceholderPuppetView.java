/*
 * Puppet view for an empty placeholder that shows an icon and a description chosen by the puppet's
 * placeholder type. Two static enum maps supply the drawable and string resource for each type,
 * and their static blocks check that every type has an entry. refreshFromPuppet picks the icon and
 * sizes it as a fraction of the view, sets or hides the description, then calls fitText to size
 * the text to the view's width. setSize refits the text without the extra reduction, moves the
 * description down when it runs past the bottom, and records the icon's current size.
 */
package com.evnenor.gui.puppets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.evnenor.R;

import java.util.EnumMap;

public class PlaceholderPuppetView<T extends IPlaceholderPuppet> extends GraphicPuppetBaseView<T>
{
    public ImageView iconView;
    public TextView descriptionView;
    public final Point iconSize = new Point();

    /**
     * The maps are static; refreshFromPuppet reaches them through these shared instances.
     */
    public static final PlaceholderIconProvider iconProvider = new PlaceholderIconProvider();
    public static class PlaceholderIconProvider
    {
        public static final EnumMap<MCPlaceholderType, Integer> icons = new EnumMap<>(MCPlaceholderType.class);
        static
        {
            icons.put(MCPlaceholderType.None, R.drawable.ic_wrong_mode);
            icons.put(MCPlaceholderType.Photos, R.drawable.insert_object_file);
            icons.put(MCPlaceholderType.Document, R.drawable.insert_object_document);
            icons.put(MCPlaceholderType.Clipart, R.drawable.insert_clipart);
            icons.put(MCPlaceholderType.Browser, R.drawable.insert_object_browser);
            icons.put(MCPlaceholderType.NewVideo, R.drawable.insert_object_video);
            icons.put(MCPlaceholderType.NewImage, R.drawable.insert_object_picture);
            icons.put(MCPlaceholderType.Text, R.drawable.static_bar_text_tool_icon);
            icons.put(MCPlaceholderType.NewAudio, R.drawable.insert_object_existing_audio);
            icons.put(MCPlaceholderType.Audio, R.drawable.insert_object_existing_audio);
            icons.put(MCPlaceholderType.Equation, R.drawable.insert_equation_puppet);
            icons.put(MCPlaceholderType.Any, R.drawable.ic_wrong_mode);

            // EnumMap size counts distinct keys, so a MCPlaceholderType constant without an entry
            // makes this class fail to initialize with an ExceptionInInitializerError on first
            // use.
            if(icons.size() != MCPlaceholderType.values().length)
                throw new IllegalStateException("MCPlaceholderType does not match the VALUES");
        }
    }
    public static final PlaceholderDescriptionPrivider descriptionProvider = new PlaceholderDescriptionPrivider();

    public static class PlaceholderDescriptionPrivider
    {
        public static final EnumMap<MCPlaceholderType, Integer> descriptions = new EnumMap<>(MCPlaceholderType.class);

        static
        {
            // -1 marks types with no description; refreshFromPuppet hides the description for any
            // id that is not positive.
            descriptions.put(MCPlaceholderType.None, -1);
            descriptions.put(MCPlaceholderType.Photos,R.string.placeholder_desc_photos);
            descriptions.put(MCPlaceholderType.Document, R.string.placeholder_desc_file);
            descriptions.put(MCPlaceholderType.Clipart, R.string.placeholder_desc_clipart);
            descriptions.put(MCPlaceholderType.Browser, R.string.placeholder_desc_browser);
            descriptions.put(MCPlaceholderType.NewVideo, R.string.placeholder_desc_new_video);
            descriptions.put(MCPlaceholderType.NewImage, R.string.placeholder_desc_new_image);
            descriptions.put(MCPlaceholderType.Text, R.string.empty_text_puppet_text);
            descriptions.put(MCPlaceholderType.NewAudio, R.string.placeholder_desc_new_audio);
            descriptions.put(MCPlaceholderType.Audio, R.string.placeholder_desc_audio);
            descriptions.put(MCPlaceholderType.Equation, R.string.empty_equation_puppet_text);
            descriptions.put(MCPlaceholderType.Any, -1);
            // Same completeness check as for the icon map.
            if(descriptions.size() != MCPlaceholderType.values().length)
                throw new IllegalStateException("MCPlaceholderType does not match the VALUES");
        }
    }



    public PlaceholderPuppetView(Context context)
    {
        super(context);
    }

    public PlaceholderPuppetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PlaceholderPuppetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final void initView(Context context, AttributeSet attrs, int defStyle)
    {
        super.initView(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.placeholder_layout,this,true);

        // Clipping is off so children can draw past this view's bounds, such as the description
        // after setSize moves it down.
        setClipChildren(false);
        setClipToPadding(false);
        // With the pivot at the top-left corner, scaling and rotation work from that corner rather
        // than from the center.
        setPivotX(0);
        setPivotY(0);
        iconView = (ImageView) findViewById(R.id.icon);
        descriptionView = (TextView) findViewById(R.id.description);
    }

    @Override
    public final void refreshFromPuppet()
    {
        super.refreshFromPuppet();

        // A null type is treated as None, and every type has an entry, so the lookup never returns
        // null here.
        Integer iconId = iconProvider.icons.get(getMPuppet().getPlaceholderType() == null ? MCPlaceholderType.None : getMPuppet().getPlaceholderType());
        if(iconId > 0)
        {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconId);
            // Scale based on type:
            final float scale;
            // This switches on the type with the same null fallback as the map lookup above.
            switch (getMPuppet().getPlaceholderType() == null ? MCPlaceholderType.None : getMPuppet().getPlaceholderType())
            {
                case NewImage:
                case Equation:
                case Text:
                case Clipart:
                    scale = 0.35f;
                    break;
                case NewAudio:
                case Audio:
                    scale = 0.6f;
                    break;
                case Photos:
                case Document:
                case Browser:
                case NewVideo:
                // None and Any also reach the default and use 0.15.
                default:
                    scale = 0.15f;
                    break;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
            // The two percents are fractions of the parent's size; for example 0.35 gives an icon 35% of
            // the placeholder.
            layoutParams.matchConstraintPercentWidth = scale;
            layoutParams.matchConstraintPercentHeight = scale;
            iconView.setLayoutParams(layoutParams);
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }
        Integer descriptionId = descriptionProvider.descriptions.get(getMPuppet().getPlaceholderType() == null ? MCPlaceholderType.None : getMPuppet().getPlaceholderType());
        // None and Any map to -1, so their description is set to GONE and frees its space.
        if(descriptionId > 0)
        {
            descriptionView.setText(descriptionId);
        }
        else
        {
            descriptionView.setVisibility(View.GONE);
        }
        onActivated();

        // true asks for the extra one-sp reduction for Text, Equation and NewImage placeholders.
        fitText(true);

    }

    /**
     * Sets the description's text size so its measured width comes near three quarters of this
     * view's width. Starting from the current size, it grows the text in 1sp steps until it is at
     * least that wide or the size reaches the description's height, then shrinks it in the same
     * steps while it is too wide. For example, in a 400 px wide view the target width is 300 px.
     * With findMaxSize, Text, Equation and NewImage placeholders end one step smaller. Empty text
     * leaves the size unchanged.
     */
    public final void fitText(boolean findMaxSize)
    {
            String text = descriptionView.getText().toString();
            int textLength = text.length();
            if (textLength > 0)
            {
                Paint textPaint = descriptionView.getPaint();
                Rect bounds = new Rect();
                float high = descriptionView.getTextSize();
                textPaint.setTextSize(high);
                textPaint.getTextBounds(text, 0, textLength, bounds);
                // scaledDensity turns 1sp into pixels, including the user's font scale.
                float delta = getContext().getResources().getDisplayMetrics().scaledDensity; // 1sp
                Rect rect = new Rect();
                getDrawingRect(rect);

                while (bounds.width() < rect.width() * 0.75f && high < descriptionView.getHeight())
                {
                    high = high + delta;
                    textPaint.setTextSize(high);
                    textPaint.getTextBounds(text, 0, textLength, bounds);
                }
                // Then shrinks it back until it fits, stopping while the size (less the extra
                // margin below) is still positive.
                while(bounds.width() > rect.width() * 0.75f && high - delta > delta)
                {
                    high = high - delta;
                    textPaint.setTextSize(high);
                    textPaint.getTextBounds(text, 0, textLength, bounds);
                }
                // After both loops the text fits within the target width, unless the lower size
                // limit stopped the shrinking first.
                float targetTextSize = high;
                if (findMaxSize && (getMPuppet().getPlaceholderType() == MCPlaceholderType.Text ||
                        getMPuppet().getPlaceholderType() == MCPlaceholderType.Equation ||
                        getMPuppet().getPlaceholderType() == MCPlaceholderType.NewImage ))
                {
                    targetTextSize = targetTextSize - delta;
                }
                // COMPLEX_UNIT_PX is needed because high is in pixels, as returned by getTextSize.
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);

            }

    }

    @Override
    public final void setSize(int w, int h)
    {
        super.setSize(w, h);
        // fitText(false) skips the extra step that refreshFromPuppet applies.
        if (descriptionView.getText().length() > 0)
        {
            fitText(false);
            float up = Math.max(0, descriptionView.getBottom() - h); // How far the description extends past the view's bottom.
            float down = descriptionView.getHeight() / 2.0f; // This is how much we can go down at most.
            // Example: with h 100, a description height of 40 and a bottom at 150, up is 50 and
            // down is 20, so it moves 20 px; with its bottom at 110 it moves 10 px.
            float descriptionTranslateY = Math.min(down, up); // Translate is limited to down & up.
            descriptionView.setTranslationY(descriptionTranslateY);
        }
        // Records the icon's size from its latest layout pass.
        iconSize.set(iconView.getWidth(), iconView.getHeight());
    }

    @Override
    public final void onCleared() {
        // Applies the puppet's getMatrix2 transform to this whole view only when both the puppet
        // and the matrix exist.
        if (puppet != null) {
            EE4AMatrix convexMatrix = puppet.getMatrix2();
            if (convexMatrix != null)
                applyMatrix(this,convexMatrix);
        }
    }

}

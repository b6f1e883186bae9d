/*
 * A math keyboard key that shows either text or a center drawable, reads its settings from XML
 * attributes, and sizes itself inside a row of keys. When the modifier attribute is set, a
 * disclosure mark appears and a long press builds a BalloonView. The options come from
 * BalloonView's static tables, the arrow is aligned under the key, and the popup is shown above
 * the key. drawingCallback must be set beforehand, for example through setCallbackXML, so the
 * popup can forward the chosen option.
 */
package pl.norvodor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import pl.norvodor.R;
import pl.norvodor.callback.DrawingCallback;
import pl.norvodor.view.keyboards.MathKeyboard;

public class KeyboardCompoundButton extends RelativeLayout implements View.OnLongClickListener
{
	/**
	 * Both views come from view_button_drawable; only one of them is normally visible, depending
	 * on whether text or a drawable is set.
	 */
	public android.widget.ImageView mainDrawable;
	public LatinModernButton textView;

	/**
	 * A value of 0 means no drawable; setCenterDrawableRes hides mainDrawable in that case.
	 */
	public int centerDrawableRes = 0;
	public String text;
	public boolean squared;
	public boolean high;
	/**
	 * Number of row columns the key covers, default 1; onMeasure widens the layout weight when it
	 * is above 1.
	 */
	public int columnSpan;

	public DrawingCallback drawingCallback;
	/**
	 * Gap in pixels between keys, used for the span weight and for a high key's margins.
	 */
	public int commonMargin = 0;
	/**
	 * Fixed height in pixels for keys that are not squared, for example 110 at a density of 2.0.
	 */
	public int buttonSize;

	public KeyboardCompoundButton(Context context)
	{
		super(context);
		initView(context, null, 0);
	}

	public KeyboardCompoundButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public KeyboardCompoundButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
	}

	public static void setCallbackXML(KeyboardCompoundButton button, MathKeyboard keyboard)
	{
		button.drawingCallback = keyboard.callback;
	}

	public final void initView(final Context context, @Nullable AttributeSet attrs, int defStyle)
	{
		inflate(context, R.layout.view_button_drawable, this);
		buttonSize = (int)(55 * context.getResources().getDisplayMetrics().density);

		final ImageView disclosure = findViewById(R.id.disclosure);
		mainDrawable = findViewById(R.id.main_drawable);
		textView = findViewById(R.id.text);
		final boolean needInflatePopup;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyboardCompoundButton, defStyle, 0);
		try
		{
			needInflatePopup = a.getBoolean(R.styleable.KeyboardCompoundButton_modifier, false);
			if (centerDrawableRes == 0)
			{
				centerDrawableRes = a.getResourceId(R.styleable.KeyboardCompoundButton_center_drawable, 0);
			}
			text = a.getString(R.styleable.KeyboardCompoundButton_text);
			squared = a.getBoolean(R.styleable.KeyboardCompoundButton_squared, false);
			high = a.getBoolean(R.styleable.KeyboardCompoundButton_high, false);
			columnSpan = a.getInteger(R.styleable.KeyboardCompoundButton_column_span, 1);
		}
		finally
		{
			a.recycle();
		}

		// The inner text view is not clickable, so touches reach this layout, which acts as the
		// key.
		textView.setClickable(false);
		setClickable(true);

		setText(text);
		setCenterDrawableRes(centerDrawableRes);

		disclosure.setVisibility(needInflatePopup ? VISIBLE : GONE);
		// Long press is only wired when modifier is true, which keeps plain keys free of popups.
		if (needInflatePopup)
		{
			setOnLongClickListener(this);
		}
	}

	@Override
	public final boolean shouldDelayChildPressedState()
	{
		// Returning false shows the pressed state at once instead of delaying it as inside a
		// scrolling container.
		return false;
	}

	@Override
	public CharSequence getAccessibilityClassName()
	{
		return Button.class.getName();
	}

	@Nullable
	public String getButtonText()
	{
		return text;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		// Each long press inflates a fresh layout and a new popup, so options never pile up from
		// earlier presses.
		View contentView = inflate(getContext(), R.layout.popup_layout, null);
		BalloonView popup = new BalloonView(getContext(), contentView);
		popup.callback = drawingCallback;
		String text = this.text;
		int centerDrawableRes = this.centerDrawableRes;
		// The equals key is drawn as an image but is treated as the text "=", so it uses the text
		// table.
		if (centerDrawableRes == R.drawable.equals)
		{
			centerDrawableRes = 0;
			text = "=";
		}
		LinearLayout container = popup.container;
		View anchorView = popup.anchorView;

		// Non-blank text takes priority; a blank or null text falls through to the drawable table.
		if (text != null && !text.trim().isEmpty())
		{
			String[] strings = (String[]) BalloonView.symbolAlternatives.get(text);
			if (strings != null)
			{
				for (String string : strings)
				{
					final View textView;
					if (BalloonView.specialSymbols.contains(string))
					{
						if (string.equals("\u2249")) // "≉";
						{
							textView = new NotEqualView(anchorView.getContext());
						}
						else
						{
							textView = new RomanModernRegularButton(anchorView.getContext());
						}
					}
					else
					{
						textView = new LatinModernButton(anchorView.getContext());
					}
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
									(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// The image view fills the row height and gets 5 more pixels of top padding
					// than the text options.
					if (textView instanceof NotEqualView)
					{
						layoutParams.gravity = Gravity.CENTER;
						layoutParams.height = LayoutParams.MATCH_PARENT;
						textView.setPadding(20, 15, 20, 10);
					}
					else
					{
						textView.setPadding(20, 10, 20, 10);
					}
					textView.setLayoutParams(layoutParams);
					textView.setBackgroundResource(R.drawable.popup_item_background);
					// A non-null result marks a command option: the character is shown and the
					// command is stored as the tag. For example, "\\infty" shows ∞ and has the tag
					// "\\infty", which BalloonView.onClick inserts.
					String contentDescription = (String) BalloonView.unicodeSymbols.get(string);
					if (textView instanceof TextView)
					{
						((TextView) textView).setText(contentDescription != null ? contentDescription : string);
					}
					if (contentDescription != null)
					{
						textView.setTag(string);
						textView.setContentDescription(contentDescription);
					}
					textView.setOnClickListener(popup);
					container.addView(textView);
				}
			}
		}
		else if (centerDrawableRes != 0)
		{
			int[] ints = (int[]) BalloonView.drawableAlternatives.get(centerDrawableRes);
			if (ints != null)
			{
				for (int i : ints)
				{
					ImageView imageView = new ImageView(anchorView.getContext());
					imageView.setImageResource(i);
					// The tag is the same Integer used as the structureTypes key, so the lookup in
					// onClick matches.
					imageView.setTag(i);
					imageView.setBackgroundResource(R.drawable.popup_item_background);
					imageView.setPadding(20, 10, 20, 10);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
									(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.CENTER;
					imageView.setLayoutParams(layoutParams);
					imageView.setOnClickListener(popup);
					container.addView(imageView);
				}
			}
		}
		// The content view is set after every option has been added, so the measurement below
		// includes them all.
		popup.setContentView(anchorView);

		int[] location = new int[2];
		getLocationOnScreen(location);
		final int xOffset;
		final int yOffset;
		int measureSpec = View.MeasureSpec.UNSPECIFIED;
		// Measuring with UNSPECIFIED gives the popup's natural size before it is shown.
		anchorView.measure(measureSpec, measureSpec);

		// Centers the popup over the key: a key 100 wide and a popup 240 wide give 50 − 120 = −70.
		xOffset = getWidth() / 2 - anchorView.getMeasuredWidth() / 2;
		// showAsDropDown places the popup below the anchor, so a negative offset of key height
		// plus popup height lifts it above the key.
		yOffset = getHeight() + anchorView.getMeasuredHeight();

		ViewParent parent = getParent();
		// The parent must be a LinearLayout; its width is used as the row width for clamping.
		int screenWidth = ((LinearLayout) parent).getWidth();

		View arrowView = popup.arrowView;
		int halfWidth = getWidth() / 2;
		// The popup would overflow the row's left edge, so the arrow is placed at the key's
		// center. For example, key x 0, half width 50 and popup half width 120 give a left margin
		// of 50 minus half the arrow.
		if (anchorView.getMeasuredWidth() / 2 >= getX() + halfWidth)
		{
			ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) arrowView.getLayoutParams();
			layoutParams.leftMargin = (int) getX() + halfWidth - arrowView.getMeasuredWidth() / 2;
			arrowView.setLayoutParams(layoutParams);
		}
		else if (anchorView.getMeasuredWidth() / 2 >= screenWidth - getX() - halfWidth)
		{
			ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) arrowView.getLayoutParams();
			layoutParams.leftMargin = anchorView.getMeasuredWidth() - (screenWidth - (int) getX() - halfWidth) - arrowView.getMeasuredWidth() / 2;
			arrowView.setLayoutParams(layoutParams);
		}
		else
		{
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) arrowView.getLayoutParams();
			// The value -1 equals RelativeLayout.TRUE, so the rule centers the view horizontally.
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			anchorView.setLayoutParams(layoutParams);
		}
		popup.showAsDropDown(this, xOffset, -yOffset);

		// Returning true consumes the long press, so no click fires after it.
		return true;
	}

	public void setCommonMargin(int margin)
	{
		this.commonMargin = margin;
		// The margin is read only in onMeasure; invalidate schedules a redraw, not a new measure
		// pass.
		invalidate();
	}

	public void setText(String value)
	{
		this.text = value;
		// Blank text hides the label and clears the content description, so the key is read by its
		// drawable instead.
		if (value == null || value.trim().isEmpty())
		{
			textView.setVisibility(GONE);
			setContentDescription(null);
		}
		else
		{
			textView.setVisibility(VISIBLE);
			textView.setText(this.text);
			setContentDescription(this.text);
		}
	}

	public void setCenterDrawableRes(int centerDrawableRes)
	{
		this.centerDrawableRes = centerDrawableRes;
		if (centerDrawableRes == 0)
		{
			mainDrawable.setVisibility(GONE);
		}
		else
		{
			mainDrawable.setVisibility(VISIBLE);
			mainDrawable.setImageResource(this.centerDrawableRes);
		}
	}

	@Override
	public final PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex)
	{
		// A hand pointer is shown only when no explicit icon is set and the key is clickable and
		// enabled.
		if (getPointerIcon() == null && isClickable() && isEnabled())
		{
			return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
		}
		else
		{
			return super.onResolvePointerIcon(event, pointerIndex);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);

		if (columnSpan > 1)
		{
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			LinearLayout.LayoutParams tableLayout;
			if (layoutParams instanceof LinearLayout.LayoutParams
							&& (tableLayout = (LinearLayout.LayoutParams) layoutParams).weight > 0 && width > 0)
			{
				// Expresses the margin as a fraction of one column width. For example, width 300,
				// span 2 and margin 15 give 15 / 150 = 0.1, so the weight becomes 0.1 × 2 × 1 + 2
				// = 2.2, which also covers the gap between the spanned columns. Fractions of 0.01
				// or less leave the weight unchanged.
				float initialMarginWeight = this.commonMargin / ((float) width / columnSpan);

				if (initialMarginWeight > 0.01)
				{
					tableLayout.weight = initialMarginWeight * 2 * (columnSpan - 1) + columnSpan;
				}
			}
		}
		if (high)
		{
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			MarginLayoutParams marginLayoutParams;
			// A high key requires MarginLayoutParams. The negative bottom margin, for example −110
			// − 10 = −120, lets it extend down over the next row.
			marginLayoutParams = (MarginLayoutParams) layoutParams;

			marginLayoutParams.topMargin = this.commonMargin;
			marginLayoutParams.bottomMargin = -buttonSize - this.commonMargin;
			marginLayoutParams.leftMargin = this.commonMargin;
			marginLayoutParams.rightMargin = this.commonMargin;

			setLayoutParams(marginLayoutParams);
		}

		// Squared keys keep the parent's specs; all others are forced to the exact given width and
		// to buttonSize height.
		if (squared)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		else
		{
			super.onMeasure
							(
											MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
											MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY)
							);
		}
	}
}

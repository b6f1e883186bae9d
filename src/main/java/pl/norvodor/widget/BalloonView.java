/*
 * A popup of alternative symbols or structures for a math keyboard key. Static tables map a key's
 * text or drawable to its options, backslash commands to display characters, and option drawables
 * to structure types. KeyboardCompoundButton fills the container with option views from these
 * tables and registers this popup as their click listener. onClick then dismisses the popup and
 * forwards the chosen string or structure to the DrawingCallback. The callback has to be set
 * before any option is tapped, or taps do nothing.
 */
package pl.norvodor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pl.norvodor.R;
import pl.norvodor.callback.DrawingCallback;
import pl.norvodor.nativeapi.types.MCStructureType;

public class BalloonView extends PopupWindow implements View.OnClickListener
{
	/**
	 * Views found in the inflated popup layout: options are added to container, and arrowView is
	 * moved by the button so it points at the key.
	 */
	public final LinearLayout container;
	public final View arrowView;
	public final View anchorView;
	/**
	 * When this is null, onClick returns without dismissing, so the popup stays open.
	 */
	public DrawingCallback callback;
	/**
	 * Keyed by a key's text; each value is a String[] of options, either literal characters or
	 * backslash commands looked up in unicodeSymbols.
	 */
	public static final HashMap symbolAlternatives;
	public static final HashMap drawableAlternatives;
	public static final HashMap structureTypes;
	public static final HashMap unicodeSymbols;
	public static final ArrayList specialSymbols;

	static
	{
		symbolAlternatives = new HashMap();
		{
			// Entries with a backslash are shown through unicodeSymbols and inserted as the
			// command; others are shown and inserted as written.
			symbolAlternatives.put("/", new String[] { "\\loading", "!", "\u00B1", "\u2222", "%", "\u2030", "\\rightarrow", "\\infty" });
			symbolAlternatives.put("sin", new String[] { "asin", "sec" });
			symbolAlternatives.put("cos", new String[] { "acos", "csc" });
			symbolAlternatives.put("tan", new String[] { "cot", "atan" });
			symbolAlternatives.put(">", new String[] { "<", "\u2264", "\u2265" });
			symbolAlternatives.put("(", new String[] { "[", "{" });
			symbolAlternatives.put(")", new String[] { "]", "}" });
			symbolAlternatives.put("=", new String[] { "\u2260", "\u2249", "\u2248", "~" });
			symbolAlternatives.put("x", new String[] { "y", "z" });
			symbolAlternatives.put("\u03B1", new String[] { "\\beta", "\\gamma" });
			symbolAlternatives.put("\u03B4", new String[] { "\\Delta", "\\nabla", "\\epsilon", "\\zeta", "\\eta" });
			symbolAlternatives.put("\u03B8", new String[] { "\\iota", "\\kappa", "\\lambda", "\\mu", "\\nu" });
			symbolAlternatives.put("\u03BE", new String[] { "\\pi", "\\rho", "\\Sigma", "\\tau", "\\phi" });
			symbolAlternatives.put("\u03A7", new String[] { "\\psi", "\\omega", "\\Omega", "\\in" });
		}

		// Keyed by a key's center drawable id, autoboxed to Integer. Every option drawable listed
		// here also has an entry in structureTypes, so tapping any of them inserts a structure.
		drawableAlternatives = new HashMap();
		{
			drawableAlternatives.put(R.drawable.group25, new int[] { R.drawable.group40 });
			drawableAlternatives.put(R.drawable.group23, new int[] { R.drawable.group41 });
			drawableAlternatives.put(
							R.drawable.group22, new int[] { R.drawable.group38, R.drawable.group39, R.drawable.group42 }
			);
			drawableAlternatives.put(R.drawable.group43, new int[] { R.drawable.group44, R.drawable.group45 });
			
			drawableAlternatives.put(R.drawable.group20, new int[] { R.drawable.group31 });
			drawableAlternatives.put(R.drawable.group32, new int[] { R.drawable.group33 });
			drawableAlternatives.put(R.drawable.group2, new int[] { R.drawable.group4, R.drawable.group3, R.drawable.group36, R.drawable.group35, R.drawable.group34, R.drawable.group24 });
		}

		// Looked up with the Integer tag that the button sets on each option ImageView.
		structureTypes = new HashMap();
		{
			structureTypes.put(R.drawable.group31, MCStructureType.MCMathStructureTypeProduct);
			structureTypes.put(R.drawable.group33, MCStructureType.MCMathStructureTypeDoubleIntegral);
			structureTypes.put(R.drawable.group38, MCStructureType.MCMathStructureTypeRoundMatrix2x1);
			structureTypes.put(R.drawable.group39, MCStructureType.MCMathStructureTypeRoundMatrix2x2);
			structureTypes.put(R.drawable.group42, MCStructureType.MCMathStructureTypeSquaredMatrix3x3);
			structureTypes.put(R.drawable.group41, MCStructureType.MCMathStructureTypeSetEquation1x3);
			structureTypes.put(R.drawable.group40, MCStructureType.MCMathStructureTypeSetEquation2x3);
			structureTypes.put(R.drawable.group44, MCStructureType.MCMathStructureTypeClosedSquareParentheses);
			structureTypes.put(R.drawable.group45, MCStructureType.MCMathStructureTypeClosedBraceParentheses);
			
			structureTypes.put(R.drawable.group4, MCStructureType.MCMathStructureTypeDegreeMinute);
			structureTypes.put(R.drawable.group3, MCStructureType.MCMathStructureTypeDegreeSecond);
			structureTypes.put(R.drawable.group36, MCStructureType.MCMathStructureTypeOverlineVinculum);
			structureTypes.put(R.drawable.group35, MCStructureType.MCMathStructureTypeUnderlineVinculum);
			structureTypes.put(R.drawable.group34, MCStructureType.MCMathStructureTypeVector);
			structureTypes.put(R.drawable.group24, MCStructureType.MCMathStructureTypeFactorial);
		}

		// Gives the character shown for a command. The same character becomes the option's content
		// description, while the command itself goes into the tag.
		unicodeSymbols = new HashMap();
		{
			unicodeSymbols.put("\\infty", "\u221E");
			unicodeSymbols.put("\\rightarrow", "\u2192");
			unicodeSymbols.put("\\beta", "\u03B2");
			unicodeSymbols.put("\\gamma", "\u03B3");
			unicodeSymbols.put("\\Delta", "\u0394");
			unicodeSymbols.put("\\nabla", "\u2207");
			unicodeSymbols.put("\\epsilon", "\u03B5");
			unicodeSymbols.put("\\zeta", "\u03B6");
			unicodeSymbols.put("\\eta", "\u03B7");
			unicodeSymbols.put("\\iota", "\u03B9");
			unicodeSymbols.put("\\kappa", "\u03BA");
			unicodeSymbols.put("\\lambda", "\u03BB");
			unicodeSymbols.put("\\mu", "\u03BC");
			unicodeSymbols.put("\\nu", "\u03BD");
			unicodeSymbols.put("\\pi", "\u03C0");
			unicodeSymbols.put("\\rho", "\u03C1");
			unicodeSymbols.put("\\Sigma", "\u03A3");
			unicodeSymbols.put("\\tau", "\u03C4");
			unicodeSymbols.put("\\phi", "\u03C6");
			unicodeSymbols.put("\\psi", "\u03A8");
			unicodeSymbols.put("\\omega", "\u03C9");
			unicodeSymbols.put("\\Omega", "\u03A9");
			unicodeSymbols.put("\\in", "\u2208");
			unicodeSymbols.put("\\loading", "\u2026");
		}

		// Options that need a view other than the default text button: one is drawn as a
		// NotEqualView image, the other in the RomanModernRegularButton font.
		specialSymbols = new ArrayList();
		{
			specialSymbols.add("\u2222"); // "∢";
			specialSymbols.add("\u2249"); // "≉";
		}
	}

	/**
	 * anchorView here is the inflated popup layout, not the key. It must contain the linear_layout
	 * and arrow ids, and the caller later sets it as the content view.
	 */
	public BalloonView(Context context, View anchorView)
	{
		super(context);

		this.anchorView = anchorView;// layout for this popup window
		container = anchorView.findViewById(R.id.linear_layout);
		arrowView = anchorView.findViewById(R.id.arrow);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null transparent background together with outside-touchable lets a tap outside the
		// popup dismiss it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public final void onClick(View view)
	{
		if (callback == null)
		{
			return;
		}
		// A text option carries a tag only when it came from unicodeSymbols. For example, "\\pi"
		// is shown as π but inserts "\\pi", while "%" has no tag and inserts its visible text "%".
		if (view instanceof TextView)
		{
			dismiss();
			String tag = (String) view.getTag();
			if (tag == null)
			{
				callback.insertLatexString(((TextView) view).getText().toString());
			}
			else
			{
				callback.insertLatexString(tag);
			}
		}
		else if (view instanceof ImageView)
		{
			// A NotEqualView gets no tag, so this lookup returns null and the next branch handles
			// it.
			MCStructureType structureType = (MCStructureType) structureTypes.get(view.getTag());
			if (structureType != null)
			{
				dismiss();
				callback.insertStructure(structureType);
			}
			else if (view instanceof NotEqualView)
			{
				dismiss();
				callback.insertLatexString("\u2249");
			}
		}
	}
}

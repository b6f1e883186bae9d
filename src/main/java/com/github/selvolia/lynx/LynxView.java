/*
 * Shows a live, colour-coded list of logcat traces. Each attach to a window builds a new Lynx over
 * a new Logcat, hands it the current config and tracesListener, and then calls q. Each detach
 * calls t and r and drops that Lynx. Traces that arrive through the listener are appended to the
 * list the adapter reads, trimmed from the oldest end to the config's maximum, and redrawn.
 * setLynxConfig trims the same list again, and getView colours each row by its level.
 */
package com.github.selvolia.lynx;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.selvolia.lynx.model.AndroidMainThread;
import com.github.selvolia.lynx.model.Logcat;
import com.github.selvolia.lynx.model.Lynx;
import com.github.selvolia.lynx.model.TimeProvider;
import com.github.selvolia.lynx.model.Trace;
import com.github.selvolia.lynx.model.TraceLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the app's logcat traces that follows the newest line. Reading runs while the view is
 * attached to a window; the LynxConfig decides which traces show, how many and in what size.
 */
public class LynxView extends FrameLayout {

    /**
     * The adapter's own backing list: ArrayAdapter reads this list, so whatever is added or
     * cleared here is what the rows show once notifyDataSetChanged runs.
     */
    private final List<Trace> traces = new ArrayList<>();
    private final ListView listView;
    private final TraceAdapter adapter;
    private LynxConfig lynxConfig = new LynxConfig();
    private Lynx lynx;

    /**
     * Kept in a field because the same object has to go to l on attach and to t on detach.
     */
    private final Lynx.Listener tracesListener = new Lynx.Listener() {
        @Override
        public void a(List<Trace> newTraces) {
            showTraces(newTraces);
        }
    };

    public LynxView(Context context) {
        this(context, null);
    }

    public LynxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 0xCC out of 0xFF, about 80% opaque, so the app stays faintly visible
        // behind the traces.
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        listView = new ListView(context);
        // With the list also stacked from the bottom, each data change scrolls to the newest
        // trace, and a short list sits against the bottom edge.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        adapter = new TraceAdapter(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLynxConfig(LynxConfig lynxConfig) {
        // The view keeps the clone() result, not the caller's object. With no Lynx, before attach
        // or after detach, the config is only stored, and onAttachedToWindow passes it on later.
        this.lynxConfig = (LynxConfig) lynxConfig.clone();
        if (lynx != null) {
            lynx.n(this.lynxConfig);
        }
        trimTraces();
        adapter.notifyDataSetChanged();
    }

    public LynxConfig getLynxConfig() {
        return (LynxConfig) lynxConfig.clone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lynx = new Lynx(new Logcat(), new AndroidMainThread(), new TimeProvider());
        lynx.n(lynxConfig);
        lynx.l(tracesListener);
        lynx.q();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lynx != null) {
            lynx.t(tracesListener);
            lynx.r();
            // Cleared so that setLynxConfig no longer calls into the stopped instance.
            lynx = null;
        }
        super.onDetachedFromWindow();
    }

    private void showTraces(List<Trace> newTraces) {
        traces.addAll(newTraces);
        trimTraces();
        adapter.notifyDataSetChanged();
    }

    private void trimTraces() {
        // New traces are appended at the end, so the oldest sit at the front. With 230 traces and
        // a maximum of 200, overflow is 30 and indices 0 to 29 are removed; a maximum of 0 clears
        // the list.
        int overflow = traces.size() - lynxConfig.getMaxNumberOfTracesToShow();
        if (overflow > 0) {
            traces.subList(0, overflow).clear();
        }
    }

    private static int colorOf(TraceLevel level) {
        switch (level) {
            case DEBUG:
                return Color.rgb(0x80, 0xC0, 0xFF);
            case INFO:
                return Color.rgb(0x80, 0xE0, 0x80);
            case WARNING:
                return Color.rgb(0xFF, 0xD0, 0x40);
            case ERROR:
            case ASSERT:
            case WTF:
                return Color.rgb(0xFF, 0x70, 0x70);
            default:
                return Color.rgb(0xE0, 0xE0, 0xE0);
        }
    }

    private final class TraceAdapter extends ArrayAdapter<Trace> {

        TraceAdapter(Context context) {
            super(context, 0, traces);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            Trace trace = getItem(position);
            textView.setText(trace.getMessage());
            textView.setTextColor(colorOf(trace.getLevel()));
            if (lynxConfig.hasTextSizeInPx()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lynxConfig.getTextSizeInPx());
            }
            return textView;
        }
    }
}

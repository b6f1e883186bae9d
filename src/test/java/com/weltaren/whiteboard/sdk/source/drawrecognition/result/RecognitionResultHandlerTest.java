/*
 * Checks that RecognitionResultHandler publishes recognized text candidates into a shared
 * RecognitionState flow, and that choosing a candidate, or showing with long press, replaces the
 * drawing's lines through the importer. Shown bounds come from the importer's box scaled by the
 * density the handler is given. The fake importer answers only two calls: bounds and text
 * replacement. It records each replacement as a string in replaced and throws AssertionError from
 * every other method, so any other editor call fails the test. State, importer and handler are
 * instance fields, and JUnit 4 builds a new test instance for each test, so the tests share
 * nothing.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.result;

import static org.junit.Assert.assertEquals;

import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.weltaren.whiteboard.sdk.api.common.AffineTransform;
import com.weltaren.whiteboard.sdk.api.common.Color;
import com.weltaren.whiteboard.sdk.api.common.Point;
import com.weltaren.whiteboard.sdk.api.common.Rect;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.api.drawrecognition.DrawingRecognitionState;
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionResultItem;
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionState;
import com.weltaren.whiteboard.sdk.api.importer.FileToImport;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport;
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties;
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.LineInfo;
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;

/** Recognized text offered over a drawing, and the drawing's lines replaced by the chosen text. */
public class RecognitionResultHandlerTest {
    /**
     * Each replacement the handler asks for, as "drawingId [lineIds] -> text", in call order; an
     * empty list means nothing was replaced.
     */
    final List<String> replaced = new ArrayList<>();
    /**
     * The initial value: no drawing states and true as the second argument; the dismiss check
     * compares the state with an equal value built the same way.
     */
    final MutableStateFlow<RecognitionState> state = StateFlowKt.MutableStateFlow(new RecognitionState(List.of(), true));

    // the editor's importer: lines of drawing d1 lie in a 30x40 box at (10,20)
    final IImporter importer = new IImporter() {
        // Ignores the drawing id, the line ids and the transformed flag, so every bounds query
        // gets the same box.
        @Override public Rect getActiveDrawingLinesBounds(String drawingId, Set<String> lineIds, boolean transformed) {
            return new Rect(new Point(10, 20), new Size(30, 40));
        }

        @Override public boolean replaceDrawingWithText(String drawingId, Set<String> lineIds, String text) {
            // ArrayList.add always returns true, so every replacement reports success to the
            // handler.
            return replaced.add(drawingId + " " + lineIds + " -> " + text);
        }

        // This and every method below throws, so the handler may use only the two methods above
        // during these tests.
        @Override public boolean replaceDrawingWithShape(String d, Set<String> l, ShapeType s, AffineTransform t, Size z) { throw new AssertionError(); }
        @Override public boolean replaceDrawingWithPolygon(String d, Set<String> l, List<Point> v) { throw new AssertionError(); }
        @Override public Object addAndReplacePlaceholder(List<ObjectToImport> o, String p, Continuation<? super Unit> c) { throw new AssertionError(); }
        @Override public Object importAndReplacePlaceholder(List<FileToImport> f, String p, Continuation<? super Unit> c) { throw new AssertionError(); }
        @Override public Object importFiles(List<FileToImport> f, Continuation<? super Unit> c) { throw new AssertionError(); }
        @Override public Object importProject(FileToImport f, Continuation<? super Unit> c) { throw new AssertionError(); }
        @Override public Object add(List<ObjectToImport> o, Continuation<? super Unit> c) { throw new AssertionError(); }
        @Override public String insertHalfProtractor(Point p, Double r) { throw new AssertionError(); }
        @Override public String insertFullProtractor(Point p, Double r) { throw new AssertionError(); }
        @Override public String insertRuler(Point p, Size s) { throw new AssertionError(); }
        @Override public String insertSetSquare(Point p, Double r) { throw new AssertionError(); }
        @Override public String insertCompass(Point p, Double r, Double a, Color c) { throw new AssertionError(); }
        @Override public List<Point> getDrawingLinePoints(String d, String l) { throw new AssertionError(); }
        @Override public void cancelConverting() { throw new AssertionError(); }
    };

    /**
     * The lambda supplies density 2f, which turns the importer's box at (10,20) sized 30x40 into
     * (20,40) sized 60x80.
     */
    final RecognitionResultHandler handler = new RecognitionResultHandler(state, importer, () -> 2f);

    /**
     * One stroke holding a single point at (x, 0), with lineId mapped to a LineInfo; that line id
     * is what shows up inside the brackets of a replacement record.
     */
    static InkWithLineProperties ink(String lineId, float x) {
        Ink ink = Ink.builder().addStroke(Ink.Stroke.builder().addPoint(Ink.Point.create(x, 0)).build()).build();
        return new InkWithLineProperties(ink, Map.of(lineId, new LineInfo(lineId, false)));
    }

    /**
     * A TextResult with null as its second argument over the given ink.
     */
    static RecognitionResult text(String text, InkWithLineProperties ink) {
        return new RecognitionResult.TextResult(text, null, ink);
    }

    @Test
    public void offeredTextReplacesTheLinesWhenChosen() {
        InkWithLineProperties a = ink("l1", 1);
        // Two candidates over the same ink, shown for drawing d1 and line group g1 with long press
        // false, so the handler waits for a choice.
        handler.showResults(List.of(text("hello", a), text("hallo", a)), new RecognitionEntry("d1", "g1"), false);

        // The test reads the new state right after showResults, so publishing into the flow
        // happens within that call.
        DrawingRecognitionState shown = state.getValue().getDrawingStates().get(0);
        assertEquals("g1", shown.getLineGroupId());
        // bounds come in points and are shown in pixels at density 2
        assertEquals(new Rect(new Point(20, 40), new Size(60, 80)), shown.getBounds());
        // Candidates keep the order in which they were passed, so index 1 is "hallo".
        RecognitionResultItem second = shown.getResults().get(1);
        assertEquals("hallo", second.getDisplayText());
        // Showing alone calls no replacement.
        assertEquals(List.of(), replaced);

        // Selecting by unique id replaces line l1 of d1 with "hallo" and clears every shown
        // drawing state.
        handler.selectResult(second.getUniqueId());
        assertEquals(List.of("d1 [l1] -> hallo"), replaced);
        assertEquals(List.of(), state.getValue().getDrawingStates());
        // a choice that was already taken does nothing
        handler.selectResult(second.getUniqueId());
        assertEquals(1, replaced.size());
    }

    @Test
    public void longPressTakesOneLongerTextPerInk() {
        InkWithLineProperties a = ink("l1", 1);
        InkWithLineProperties b = ink("l2", 2);
        // With long press true, replacement happens at once. The expected record holds "on", the
        // longer of ink a's two candidates, and no entry for ink b's "x".
        handler.showResults(List.of(text("o", a), text("on", a), text("x", b)), new RecognitionEntry("d1", "g1"), true);
        assertEquals(List.of("d1 [l1] -> on"), replaced);

        // nothing recognized leaves what is shown
        handler.showResults(List.of(text("hi", a)), new RecognitionEntry("d1", "g2"), false);
        // An empty result list for the same entry keeps the g2 state, so the count stays at one.
        handler.showResults(List.of(), new RecognitionEntry("d1", "g2"), false);
        assertEquals(1, state.getValue().getDrawingStates().size());
        // dismiss brings the state back to a value equal to the one the field started with.
        handler.dismiss();
        assertEquals(new RecognitionState(List.of(), true), state.getValue());
    }
}

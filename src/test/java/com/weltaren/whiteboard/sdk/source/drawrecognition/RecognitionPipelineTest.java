/*
 * Checks how RecognitionPipeline runs a drawing's ink through several recognition strategies.
 * Strategies are built inline, and each one returns a fixed result list straight from its
 * suspending recognize call, with no suspension. The first test shows that results are joined in
 * strategy order, that a strategy throwing an ordinary exception adds nothing, and that readiness
 * requires every strategy's model to be ready. The second shows that a CancellationException from
 * a strategy is rethrown and not swallowed like other failures.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.InkWithLineProperties;
import com.weltaren.whiteboard.sdk.source.drawrecognition.ink.LineInfo;
import com.weltaren.whiteboard.sdk.source.drawrecognition.result.RecognitionResult;
import com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.IRecognitionStrategy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

/** A drawing's ink goes through every recognizer; one that fails gives nothing and the others still answer. */
public class RecognitionPipelineTest {
    /**
     * A null list stands for a strategy whose model is missing: it throws on recognize and reports
     * itself not ready.
     */
    static IRecognitionStrategy strategy(List<RecognitionResult> results) {
        return new IRecognitionStrategy() {
            @Override
            public Object recognize(InkWithLineProperties ink, Continuation<? super List<? extends RecognitionResult>> c) {
                if (results == null) throw new IllegalStateException("model missing");
                // Returning the value directly completes the suspending call at once.
                return results;
            }

            @Override
            public boolean isModelReady() {
                return results != null;
            }

            @Override
            public Object awaitJob(Continuation<? super Unit> c) {
                // Returns at once, so there is never any job to wait for.
                return Unit.INSTANCE;
            }
        };
    }

    @Test
    public void failingRecognizerIsSkipped() throws Exception {
        // One line id in the line map; the ink itself is empty, since the strategies here never
        // read it.
        InkWithLineProperties ink = new InkWithLineProperties(
                Ink.builder().build(), Map.of("l1", new LineInfo("l1", true)));
        RecognitionResult text = new RecognitionResult.TextResult("abc", 0.9f, ink);
        RecognitionResult clipart = new RecognitionResult.ClipartResult("cat", null, ink);
        // The failing strategy sits between two working ones, so the test can show that a failure
        // neither stops later strategies nor drops earlier results.
        RecognitionPipeline pipeline = new RecognitionPipeline(
                List.of(strategy(List.of(text)), strategy(null), strategy(List.of(clipart))));

        Object results = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> pipeline.recognize(ink, c));
        // Results keep strategy order, text then clipart, and nothing is added for the strategy
        // that threw.
        assertEquals(List.of(text, clipart), results);
        // One strategy's model is not ready, so the pipeline as a whole is not ready.
        assertFalse(pipeline.getAllStrategiesReady());
    }

    @Test(expected = CancellationException.class)
    public void aCancelledRecognitionIsNotTurnedIntoResults() throws Exception {
        IRecognitionStrategy cancelled = new IRecognitionStrategy() {
            @Override
            public Object recognize(InkWithLineProperties ink, Continuation<? super List<? extends RecognitionResult>> c) {
                // Coroutines use CancellationException to signal cancellation, so the pipeline
                // must let it through instead of treating it as one failed strategy.
                throw new CancellationException("drawing cancelled");
            }

            @Override
            public boolean isModelReady() {
                return true;
            }

            @Override
            public Object awaitJob(Continuation<? super Unit> c) {
                return Unit.INSTANCE;
            }
        };
        InkWithLineProperties ink = new InkWithLineProperties(Ink.builder().build(), Map.of());
        // The second strategy would answer with an empty list, so any result would have to come
        // from swallowing the cancellation; the expected exception shows it is rethrown.
        RecognitionPipeline pipeline = new RecognitionPipeline(List.of(cancelled, strategy(List.of())));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pipeline.recognize(ink, c));
    }
}

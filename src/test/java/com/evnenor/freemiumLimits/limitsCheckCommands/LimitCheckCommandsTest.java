/*
 * Runs limit-check commands against Limits values and reads the LimitStatus each one hands to its
 * callback. The run helper passes an AtomicReference setter as that callback and returns what was
 * set, so it only sees answers given before check returns; a command that answered later would
 * leave it null. CompositeCheckCommand is checked for which child's status it reports, and the
 * recording-export command is checked at its boundary.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Freemium limit checks: a limit that is reached blocks the action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimitCheckCommandsTest {
    static LimitStatus run(ILimitCheckCommand command, Limits limits) {
        AtomicReference<LimitStatus> result = new AtomicReference<>();
        command.check(limits, result::set);
        return result.get();
    }

    // every command hands LimitStatus its "limit reached" flag, which LimitStatus names `allowed`
    static boolean blocked(LimitStatus status) {
        return status.isAllowed();
    }

    /**
     * Builds Limits with only the slides count set; every other limit, the recording one included,
     * stays null.
     */
    static Limits slides(Integer slidesCount) {
        return new Limits(slidesCount, null, null, null, null);
    }

    @Test
    public void compositeReportsTheFirstLimitThatBlocks() {
        // as the home screen checks a new project: slides first, then the next limit
        LimitStatus status = run(new CompositeCheckCommand(
                new CreateMultiSlideProjectCheckCommand(5), new CloudStorageLimitCheckCommand(402)), slides(10));
        // Five slides against a limit of ten pass, so the composite goes on to the cloud-storage
        // check with 402, which blocks and becomes the reported status.
        assertEquals(LimitType.CloudStorage, status.getLimitType());
        assertTrue(blocked(status));

        // Eleven slides against ten block at the first check, so its SlidesCount status is
        // reported and the cloud check's is not.
        status = run(new CompositeCheckCommand(
                new CreateMultiSlideProjectCheckCommand(11), new CloudStorageLimitCheckCommand(402)), slides(10));
        assertEquals(LimitType.SlidesCount, status.getLimitType());
        assertTrue(blocked(status));

        // nothing blocks: the last status is reported
        status = run(new CompositeCheckCommand(
                new CreateMultiSlideProjectCheckCommand(10), new CloudStorageLimitCheckCommand(200)), slides(10));
        assertEquals(LimitType.CloudStorage, status.getLimitType());
        assertFalse(blocked(status));
    }

    @Test
    public void recordingExportBlocksOverTheLimitOrWithoutOne() {
        Limits limits = new Limits(null, null, 60_000L, null, null);
        // At the limit of 60,000 export passes; one more, 60,001, blocks, and with no recording
        // limit set even a duration of 1 blocks.
        assertFalse(blocked(run(new RecordingDurationForExportCheckCommand(60_000), limits)));
        assertTrue(blocked(run(new RecordingDurationForExportCheckCommand(60_001), limits)));
        assertTrue(blocked(run(new RecordingDurationForExportCheckCommand(1), slides(10))));
        assertEquals(LimitType.RecordingExport, run(new RecordingDurationForExportCheckCommand(1), limits).getLimitType());
    }
}

/*
 * Checks three int-array helpers that several unrelated types expose: range partitioning, merging
 * two adjacent sorted runs, and bubble sort. It also drives an Emitter subclass frame by frame on
 * a real bitmap. The burst helper emits every piece on the first frame only. The test then checks
 * where a piece is drawn and that pieces are dropped once their lifetime is spent.
 */
package nl.dionsegijn.konfetti.emitters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Arrays;

import kotlin.ranges.RangesKtKt;
import kotlin.reflect.KVariance;
import kotlin.reflect.KVisibility;
import nl.dionsegijn.konfetti.models.ConfettiConfig;
import nl.dionsegijn.konfetti.models.LocationModule;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.modules.VelocityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs J5 and J6: the int-array helpers, and confetti that an Emitter subclass creates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmitterTest {

    /** The caller's part: a burst of [count] pieces on the first frame. */
    private static Emitter burst(int count, float speedDown, long timeToLive) {
        // The anonymous subclass supplies the two abstract parts: when emitting is done, and how
        // pieces are added per frame.
        return new Emitter(new LocationModule(100f, 0f), new VelocityModule(0f, speedDown),
                new Size[] {new Size(10)}, Shape.values(), new int[] {Color.RED},
                new ConfettiConfig(timeToLive, false)) {
            private boolean emitted;

            @Override
            public boolean isDoneEmitting() {
                return emitted;
            }

            @Override
            public void createConfetti(float deltaTime) {
                // The emitted check stops a later frame from adding another batch.
                for (int i = 0; !emitted && i < count; i++) {
                    addConfetti();
                }
                // Set even when count is 0, so burst(0, ...) adds nothing and reports done at
                // once.
                emitted = true;
            }
        };
    }

    @Test
    public void intArrayHelpersPartitionMergeAndSort() {
        // Index 0 and the last stay outside the range; the pivot 5 appears three times.
        int[] input = {100, 5, 3, 8, 5, 1, 9, 5, 2, -100};
        Emitter emitter = burst(0, 0f, 0L);
        // The same partition checks run against three implementations: RangesKtKt, KVariance.IN
        // and the emitter.
        for (int way = 0; way < 3; way++) {
            int[] values = input.clone();
            if (way == 0) RangesKtKt.partitionRange(values, 1, 8);
            else if (way == 1) KVariance.IN.partitionRange(values, 1, 8);
            else emitter.partitionRange(values, 1, 8);

            // Indices outside 1..8 must be left untouched.
            assertEquals(100, values[0]);
            assertEquals(-100, values[9]);
            int[] sortedIn = Arrays.copyOfRange(values, 1, 9), sortedOut = Arrays.copyOfRange(input, 1, 9);
            Arrays.sort(sortedIn);
            Arrays.sort(sortedOut);
            // The range must hold the same values, only reordered.
            assertArrayEquals(sortedOut, sortedIn);
            // The first 5 from index 1 is taken as the split point. Since 5 occurs three times,
            // any of them may serve.
            int pivot = 1;
            while (values[pivot] != 5) pivot++;
            for (int i = 1; i < 9; i++) {
                assertTrue("way " + way + " at " + i, i < pivot ? values[i] <= 5 : values[i] >= 5);
            }
        }

        int[] runs = {9, 1, 4, 7, 2, 3, 8, 0};
        // Merges the sorted runs at 1..3 (1, 4, 7) and 4..6 (2, 3, 8) into 1..6; indices 0 and 7
        // keep 9 and 0.
        KVisibility.PUBLIC.merge(runs, 1, 3, 6);
        assertArrayEquals(new int[] {9, 1, 2, 3, 4, 7, 8, 0}, runs);

        int[] unsorted = {5, 1, 4, 2, 3, 2};
        // The duplicate 2 must survive the sort.
        Shape.RECT.bubbleSort(unsorted);
        assertArrayEquals(new int[] {1, 2, 2, 3, 4, 5}, unsorted);
        int[] one = {7};
        Shape.CIRCLE.bubbleSort(one);
        assertArrayEquals(new int[] {7}, one);
        // A null array must return without throwing.
        Shape.CIRCLE.bubbleSort(null);
    }

    @Test
    public void confettiFallsIsDrawnAndIsDroppedOnceItsTimeIsSpent() {
        // Three pieces start at (100, 0), move 20 px down per frame and live 100 ms.
        Emitter emitter = burst(3, 20f, 100L);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Frame 1: 20 px down (plus gravity), a 10 px piece around (105, 25).
        emitter.render(canvas, 0.016f);
        // All three are created on the first frame.
        assertEquals(3, emitter.getActiveParticles());
        // The 10 px piece spans roughly (100, 20) to (110, 30), so (105, 25) lies inside it.
        assertEquals(Color.RED, bitmap.getPixel(105, 25));

        // Frame 2: 20 px further down.
        bitmap.eraseColor(Color.TRANSPARENT);
        emitter.render(canvas, 0.016f);
        // After moving down, the piece covers (105, 45) and no longer (105, 25).
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(105, 25));
        assertEquals(Color.RED, bitmap.getPixel(105, 45));

        // 96 ms of its 100 ms are spent after six frames; the seventh ends it.
        for (int frame = 3; frame <= 6; frame++) {
            emitter.render(canvas, 0.016f);
        }
        // Each frame spends 0.016 × 1000 = 16 ms, leaving about 4 ms of life, which is above 0.
        assertEquals(3, emitter.getActiveParticles());
        emitter.render(canvas, 0.016f);
        // Life is now about 100 − 112 = −12, which is at or below 0, so every piece is dead and
        // removed.
        assertEquals(0, emitter.getActiveParticles());
    }
}

/*
 * Drives SwirlView through its three states and checks which drawable it shows. setState is
 * expected to show an animated drawable for the transition. a(state, false) is expected to show a
 * static image, or nothing for OFF. Each check compares the resource id a drawable was inflated
 * from rather than the drawable itself.
 */
package com.welnoro.swirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.welnoro.swirl.SwirlView.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwirlViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's shadow records the resource id a drawable was created from, so tests compare
     * ids instead of drawable instances.
     */
    private static int resId(SwirlView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void setStateShowsTheAnimationOfEachTransition() {
        // Each row is start state, target state and expected animation; the six rows cover every
        // ordered pair of distinct states.
        Object[][] transitions = {
                {a_2.OFF, a_2.ON, R.drawable.swirl_draw_on_animation},
                {a_2.OFF, a_2.ERROR, R.drawable.swirl_error_on_animation},
                {a_2.ON, a_2.OFF, R.drawable.swirl_draw_off_animation},
                {a_2.ON, a_2.ERROR, R.drawable.swirl_fp_to_error_state_animation},
                {a_2.ERROR, a_2.ON, R.drawable.swirl_error_state_to_fp_animation},
                {a_2.ERROR, a_2.OFF, R.drawable.swirl_error_off_animation},
        };
        for (Object[] t : transitions) {
            // A new view for each row keeps one transition's state from leaking into the next.
            SwirlView view = new SwirlView(context);
            // Passing false sets the start state as a still image, so only setState below
            // animates.
            view.a((a_2) t[0], false);
            view.setState((a_2) t[1]);
            assertTrue(view.getDrawable() instanceof AnimatedVectorDrawable);
            assertEquals(t[2], resId(view));
            assertEquals(t[1], view.getState());
        }
    }

    @Test
    public void staticChangeShowsTheStateImage() {
        SwirlView view = new SwirlView(context);
        view.a(a_2.ON, false);
        assertEquals(R.drawable.swirl_fingerprint, resId(view));
        Drawable shown = view.getDrawable();
        // Repeating the current state leaves the very same drawable instance in place.
        view.a(a_2.ON, false);
        assertSame(shown, view.getDrawable());
        view.a(a_2.ERROR, false);
        assertEquals(R.drawable.swirl_error, resId(view));
        assertEquals(a_2.ERROR, view.getState());
        view.a(a_2.OFF, false);
        assertNull(view.getDrawable());
        assertEquals(a_2.OFF, view.getState());
    }

    @Test
    public void layoutAttributeSetsTheFirstStateWithoutAnimation() {
        // The layout attribute value "error" is expected to give the ERROR state and its still
        // image, not an animation.
        SwirlView view = new SwirlView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.swirl_state, "error").build());
        assertEquals(a_2.ERROR, view.getState());
        assertEquals(R.drawable.swirl_error, resId(view));
    }
}

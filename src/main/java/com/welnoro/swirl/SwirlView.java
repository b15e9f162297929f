/*
 * Shows a fingerprint icon in one of three states (off, on or error) and can animate changes
 * between them. a(state, animate) asks the static a(old, new, animate) for a drawable resource,
 * shows it, and starts it if it is an AnimatedVectorDrawable. Only after that does it record the
 * new state. The constructor applies the swirl_state XML attribute without animation, while
 * setState always animates.
 */
package com.welnoro.swirl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class SwirlView extends ImageView {
    public enum a_2 {
        OFF, ON, ERROR
    }

    private a_2 a = a_2.OFF;

    public SwirlView(Context context) {
        this(context, null);
    }

    public SwirlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.swirl_Swirl);

        int stateEnum = styles.getInteger(R.styleable.swirl_Swirl_swirl_state, -1);
        if (stateEnum != -1) {
            // The attribute value is used as an ordinal into a_2, so 0 is OFF, 1 is ON and 2 is
            // ERROR; -1 means unset and leaves the state OFF.
            a(a_2.values()[stateEnum], false);
        }

        styles.recycle();
    }

    /**
     * getContext().getDrawable needs API 21; the annotation only silences lint for lower API
     * levels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void a(a_2 state, boolean animate) {
        // Asking for the current state does nothing, so a running animation is not restarted.
        if (state == this.a) return;

        int drawableId = a(this.a, state, animate);
        // Resource 0 means no drawable, and setImageResource(0) clears the image instead of
        // loading one.
        if (drawableId == 0) {
            setImageResource(drawableId);
        } else {
            Drawable drawable = getContext().getDrawable(drawableId);
            setImageDrawable(drawable);

            if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
            }
        }

        // Updated last because the lookup above needs the previous state to choose a transition.
        this.a = state;
    }

    public a_2 getState() {
        return a;
    }

    public void setState(a_2 state) {
        a(state, true);
    }

    /**
     * Returns a transition only when animate is true; for example, OFF to ON animated gives
     * swirl_draw_on_animation, while unanimated it gives the static swirl_fingerprint.
     */
    private static int a(a_2 oldState, a_2 newState, boolean animate) {
        switch (newState) {
            case ON:
                if (animate && oldState == a_2.OFF) {
                    return R.drawable.swirl_draw_on_animation;
                } else if (animate && oldState == a_2.ERROR) {
                    return R.drawable.swirl_error_state_to_fp_animation;
                } else {
                    return R.drawable.swirl_fingerprint;
                }
            case OFF:
                if (animate && oldState == a_2.ON) {
                    return R.drawable.swirl_draw_off_animation;
                } else if (animate && oldState == a_2.ERROR) {
                    return R.drawable.swirl_error_off_animation;
                } else {
                    // OFF without animation maps to 0, which the caller treats as clearing the
                    // image.
                    return 0;
                }
            case ERROR:
                if (animate && oldState == a_2.ON) {
                    return R.drawable.swirl_fp_to_error_state_animation;
                } else if (animate && oldState == a_2.OFF) {
                    return R.drawable.swirl_error_on_animation;
                } else {
                    return R.drawable.swirl_error;
                }
        }

        throw new IllegalArgumentException("Unknown state: " + newState);
    }
}

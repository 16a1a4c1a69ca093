/*
 * Interpolates two Float values linearly through a FloatEvaluator, then rounds any result below
 * 0.1 down to zero. For example, a fraction of 0.05 between 0 and 1 gives 0.
 */
package app.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;


 public class FloatTweenEvaluator implements TypeEvaluator {

        public FloatEvaluator evaluator = new FloatEvaluator();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float result = evaluator.evaluate(fraction, (Float) startValue, (Float) endValue);

            // Values below 0.1 snap to zero
            return result < 0.1f ? 0f : result;
        }

        public FloatTweenEvaluator(FloatingActionButtonImpl impl) {}
    }

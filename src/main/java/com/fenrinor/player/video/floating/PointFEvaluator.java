/*
 * Linearly interpolates a PointF for ValueAnimator; for example, fraction 0.25 from (0,100) to
 * (400,0) gives (100,75).
 */
package com.fenrinor.player.video.floating;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator<PointF>
{
    private PointF reusablePoint;

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float x = startValue.x + (endValue.x - startValue.x) * fraction;
        float y = startValue.y + (endValue.y - startValue.y) * fraction;
        // While reusablePoint is null, each call returns a new PointF.
        if(reusablePoint!=null){
            reusablePoint.set(x, y);
            return reusablePoint;
        }else{
            return new PointF(x, y);
        }
    }
}

/*
 * Draws a stroke whose color animates. The constructor hands the cap, join, miter limit, opacity,
 * width and dash settings to the base class, and it registers the color animation. draw then loads
 * the current color and any filter into the shared paint before the base class draws.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.DropShadow;

import app.lottie.LottieDrawable;
import app.animation.BaseKeyframeAnimation;
import app.animation.ColorKeyframeAnimation;

public class StrokeContent extends BaseDrawableContent {
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation colorAnimation;
    public BaseKeyframeAnimation colorFilterAnimation;


    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();

        this.colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DropShadow parentKeypath) {
        // Hidden strokes return before touching the paint, so the paint keeps its last color and
        // filter.
        if (hidden) return;

        // The cast throws if the created color animation is not a ColorKeyframeAnimation.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColor());

        // A null filter animation leaves any filter already on the paint in place.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha, parentKeypath);
    }
}

/*
 * Holds a trim path's start, end and offset animations and relays their updates. Each animation is
 * created from the model, handed to the layer and listened to by this object. onValueChanged
 * passes every change on to the listeners added through addListener, in the order they were added.
 */
package app.shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

import app.animation.BaseKeyframeAnimation;

public class TrimPathContent implements Content2, BaseKeyframeAnimation.AnimationListener {


    public final String name;
    public final boolean hidden;
    public final ShapeTrimPath.Type type;


    public final BaseKeyframeAnimation start;
    public final BaseKeyframeAnimation end;
    public final BaseKeyframeAnimation offset;

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per change.
     */
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();


    public TrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        this.name = shapeTrimPath.getName();
        this.hidden = shapeTrimPath.isHidden();
        this.type = shapeTrimPath.getType();

        this.start = shapeTrimPath.getStart().createAnimation();
        this.end = shapeTrimPath.getEnd().createAnimation();
        this.offset = shapeTrimPath.getOffset().createAnimation();

        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on each pass, so a listener added during notification is also called
        // this time.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Sibling contents are ignored; nothing here depends on them.
     */
    @Override
    public void onContentsChanged(List<Content2> contentsBefore, List<Content2> contentsAfter) {

    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public BaseKeyframeAnimation getEnd() {
        return end;
    }

    public BaseKeyframeAnimation getOffset() {
        return offset;
    }

    public BaseKeyframeAnimation getStart() {
        return start;
    }

    public boolean isHidden() {
        return hidden;
    }

}

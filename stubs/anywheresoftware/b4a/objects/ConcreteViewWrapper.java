// Stand-in for B4A's view wrapper; the size lives in the layout params.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ConcreteViewWrapper extends AbsObjectWrapper<View> {
    private ViewGroup.LayoutParams params() {
        if (getObject().getLayoutParams() == null)
            getObject().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return getObject().getLayoutParams();
    }

    public void setWidth(int width) { params().width = width; getObject().requestLayout(); }

    public void setHeight(int height) { params().height = height; getObject().requestLayout(); }

    public int getWidth() { return params().width; }

    public int getHeight() { return params().height; }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public void setBackground(Drawable background) { getObject().setBackground(background); }
}

// Stand-in for B4A's Panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ConcreteViewWrapper {
    public void Initialize(BA ba, String eventName) { setObject(new AbsoluteLayout(ba.context)); }

    /**
     * The event name is ignored, so this panel raises no events, unlike B4A.
     */
    public void AddView(View view, int left, int top, int width, int height) {
        ((AbsoluteLayout) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }
}

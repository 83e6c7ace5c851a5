// Stand-in for B4A's JavaObject library.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The context of a class module is its own instance, which holds its inline Java methods. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.eventTarget);
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(getObject(), args);
        throw new NoSuchMethodException(name);
    }
}

// Stand-in for B4A's JavaObject library.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String name, Object[] args) throws Exception {
        // Matches only name and argument count, not argument types as JavaObject does.
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(getObject(), args);
        throw new NoSuchMethodException(name);
    }
}

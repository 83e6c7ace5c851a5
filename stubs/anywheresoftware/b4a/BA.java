// Stand-in for B4A's runtime class BA: the sub table, events and conversions.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class BA {
    public @interface Author { String value(); }
    public @interface Version { float value(); }
    public @interface ShortName { String value(); }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public Context context;
    public HashMap<String, Method> htSubs;
    public final Object eventTarget;
    private Exception lastException;

    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent == null ? applicationContext : parent.context;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1), m);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method m = htSubs.get(event);
        // A missing sub always gives null here, whereas in B4A a true throwErrorIfMissing makes
        // raiseEvent2 throw; allowDuringPause is ignored here too.
        if (m == null) return null;
        senderHolder.set(sender);
        try {
            return m.invoke(eventTarget, params);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fixed at false; B4A's version reports whether the app runs in debug shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public void setLastException(Exception e) { lastException = e; }

    public Exception getLastException() { return lastException; }

    public static String NumberToString(long n) { return String.valueOf(n); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static CharSequence ObjectToCharSequence(Object o) { return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o); }

    public static int switchObjectToInt(Object o, Object... values) { return Arrays.asList(values).indexOf(o); }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) { return Enum.valueOf(c, name); }
}

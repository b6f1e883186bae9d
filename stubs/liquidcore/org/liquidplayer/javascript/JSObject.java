/*
 * Stand-in for LiquidCore (org.liquidplayer:liquidcore, org.liquidplayer.javascript), which no
 * registry serves: the members this program calls, handed on to Mozilla Rhino
 * (org.mozilla:rhino), which runs the scripts, interpreted.
 */
package org.liquidplayer.javascript;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

/** A JavaScript object; a subclass can expose its public Java methods to scripts. */
public class JSObject {

    protected JSContext context;
    Scriptable object;

    JSObject() {
    }

    static void bind(JSContext context, Scriptable scope) {
        context.context = context;
        context.object = scope;
    }

    JSObject(JSContext context, Scriptable object) {
        this.context = context;
        this.object = object;
    }

    /** A new empty object. */
    public JSObject(JSContext ctx) {
        this.context = ctx;
        Context cx = JSContext.enter();
        try {
            this.object = cx.newObject(ctx.scope());
        } finally {
            Context.exit();
        }
    }

    /**
     * A new object whose properties call this object's public methods of the names that iface
     * declares (a name this object has no method for is left out).
     */
    public JSObject(JSContext ctx, Class<?> iface) {
        this(ctx);
        for (Method declared : iface.getDeclaredMethods()) {
            if (!Modifier.isPublic(declared.getModifiers()) || Modifier.isStatic(declared.getModifiers())) {
                continue;
            }
            Method method = findMethod(getClass(), declared.getName());
            if (method != null) {
                ScriptableObject.putProperty(object, method.getName(), new MethodFunction(this, method));
            }
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        for (Class<?> c = type; c != null && c != JSObject.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && Modifier.isPublic(m.getModifiers())) {
                    return m;
                }
            }
        }
        return null;
    }

    public JSContext getContext() {
        return context;
    }

    public JSValue property(String name) {
        Context cx = JSContext.enter();
        try {
            Object value = ScriptableObject.getProperty(object, name);
            return new JSValue(context, value == Scriptable.NOT_FOUND ? Undefined.instance : value);
        } finally {
            Context.exit();
        }
    }

    public void property(String name, Object value) {
        Context cx = JSContext.enter();
        try {
            ScriptableObject.putProperty(object, name, toJs(context, value));
        } finally {
            Context.exit();
        }
    }

    @Override
    public String toString() {
        return new JSValue(context, object).toString();
    }

    /** A Java value as a script sees it. */
    static Object toJs(JSContext ctx, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JSObject) {
            return ((JSObject) value).object;
        }
        if (value instanceof JSValue) {
            return ((JSValue) value).value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        return Context.javaToJS(value, ctx.scope());
    }

    static Object[] toJs(JSContext ctx, Object[] args) {
        Object[] out = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = toJs(ctx, args[i]);
        }
        return out;
    }

    /** A script value as the parameter type of a Java method takes it. */
    static Object toJava(JSContext ctx, Object value, Class<?> type) {
        if (value == Undefined.instance) {
            value = null;
        }
        if (type == int.class || type == Integer.class) {
            return (int) Context.toNumber(value);
        }
        if (type == long.class || type == Long.class) {
            return (long) Context.toNumber(value);
        }
        if (type == float.class || type == Float.class) {
            return (float) Context.toNumber(value);
        }
        if (type == double.class || type == Double.class) {
            return Context.toNumber(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Context.toBoolean(value);
        }
        if (type == String.class) {
            return value == null ? null : Context.toString(value);
        }
        if (type == JSValue.class) {
            return new JSValue(ctx, value);
        }
        if (JSObject.class.isAssignableFrom(type)) {
            return value instanceof Scriptable ? new JSValue(ctx, value).toObject() : null;
        }
        return Context.jsToJava(value, type);
    }

    /** A script function that calls one Java method of the object. */
    private static final class MethodFunction extends BaseFunction {
        private final JSObject target;
        private final Method method;

        MethodFunction(JSObject target, Method method) {
            this.target = target;
            this.method = method;
            method.setAccessible(true);
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            Class<?>[] types = method.getParameterTypes();
            Object[] javaArgs = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                javaArgs[i] = toJava(target.context, i < args.length ? args[i] : Undefined.instance, types[i]);
            }
            try {
                Object result = method.invoke(target, javaArgs);
                return method.getReturnType() == void.class ? Undefined.instance : toJs(target.context, result);
            } catch (InvocationTargetException e) {
                throw new WrappedException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new WrappedException(e);
            }
        }

        @Override
        public String getFunctionName() {
            return method.getName();
        }
    }
}

/*
 * Stand-in for LiquidCore (org.liquidplayer:liquidcore, org.liquidplayer.javascript), which no
 * registry serves: the members this program calls, handed on to Mozilla Rhino
 * (org.mozilla:rhino), which runs the scripts, interpreted.
 */
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/** A value that a script gave back. */
public class JSValue {

    final JSContext context;
    final Object value;

    JSValue(JSContext context, Object value) {
        this.context = context;
        this.value = value;
    }

    public boolean isObject() {
        return value instanceof Scriptable;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isUndefined() {
        return value == Undefined.instance;
    }

    public boolean isNull() {
        return value == null;
    }

    public Double toNumber() {
        return Context.toNumber(value);
    }

    public Boolean toBoolean() {
        return Context.toBoolean(value);
    }

    /** The object, or a new empty one when the value is no object (as LiquidCore does). */
    public JSObject toObject() {
        if (value instanceof Function) {
            return new JSFunction(context, (Function) value);
        }
        if (value instanceof Scriptable) {
            return new JSObject(context, (Scriptable) value);
        }
        return new JSObject(context);
    }

    /** The function; a value that is none gives an error when it is called. */
    public JSFunction toFunction() {
        if (value instanceof Function) {
            return new JSFunction(context, (Function) value);
        }
        throw new IllegalStateException("JavaScript value is not a function: " + this);
    }

    @Override
    public String toString() {
        Context cx = JSContext.enter();
        try {
            return Context.toString(value);
        } finally {
            Context.exit();
        }
    }
}

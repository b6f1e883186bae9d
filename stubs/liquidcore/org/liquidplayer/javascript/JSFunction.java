/*
 * Stand-in for LiquidCore (org.liquidplayer:liquidcore, org.liquidplayer.javascript), which no
 * registry serves: the members this program calls, handed on to Mozilla Rhino
 * (org.mozilla:rhino), which runs the scripts, interpreted.
 */
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class JSFunction extends JSObject {

    JSFunction(JSContext context, Function function) {
        super(context, function);
    }

    private Function function() {
        return (Function) object;
    }

    /** Calls the function with thiz as this (the global object when null). */
    public JSValue call(JSObject thiz, Object... args) {
        Context cx = JSContext.enter();
        try {
            Scriptable self = thiz != null ? thiz.object : context.scope();
            return new JSValue(context, function().call(cx, context.scope(), self, toJs(context, args)));
        } finally {
            Context.exit();
        }
    }

    /** Calls the function as a constructor (new). */
    public JSObject newInstance(Object... args) {
        Context cx = JSContext.enter();
        try {
            return new JSObject(context, function().construct(cx, context.scope(), toJs(context, args)));
        } finally {
            Context.exit();
        }
    }
}

/*
 * Wraps a script controller built from the script's CarotaController constructor and attached to
 * the given document's script object via setDocument. Each drag method looks up its script
 * function on every call and passes the coordinates through unchanged.
 */
package com.evnenor.carotartf;

import org.liquidplayer.javascript.JSFunction;
import org.liquidplayer.javascript.JSObject;

public class CarotaController extends CarotaWrapper
{
    public CarotaController(CarotaContext context, CarotaDocument document)
    {
        super(context);

        JSFunction func = context.jsContext.evaluateScript("CarotaController").toFunction();
        JSObject newObj = func.newInstance();
        wrappedObject = newObj;
        JSObject dco = document.wrappedObject;
        // setDocument is skipped when either script object is missing, leaving the controller
        // unattached.
        if (newObj != null && dco != null)
        {
            JSFunction setDocument = newObj.property("setDocument").toFunction();
            setDocument.call(this.wrappedObject, dco);
        }
    }

    public final void startDrag(double x, double y)
    {
        wrappedObject.property("startDrag").toFunction().call(wrappedObject, x, y);
    }

    public final void drag(double x, double y)
    {
        wrappedObject.property("drag").toFunction().call(wrappedObject, x, y);
    }

    public final void finishDrag(double x, double y)
    {
        wrappedObject.property("finishDrag").toFunction().call(wrappedObject, x, y);
    }
}

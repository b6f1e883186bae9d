/*
 * When a shake arrives and the shared static flag b is on, starts LynxActivity in a new task from
 * context a. c turns the flag off for every instance, and d turns it back on.
 */
package com.github.selvolia.lynx;

import android.content.Context;
import android.content.Intent;

public class LynxShakeDetector 
{
    public static boolean b = true;

    
    public Context a;

    public static boolean a() {
        return b;
    }

    public static void b(LynxShakeDetector detector) {
        detector.e();
    }

    public final void e() 
    {
        Intent intent = new Intent(a, LynxActivity.class);
        // Starting an activity from a context that is not an activity requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        a.startActivity(intent);
    }

    public static void c() {
        b = false;
    }

    public static void d() {
        b = true;
    }
}

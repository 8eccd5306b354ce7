// Stand-in for the loader of the native CAD engine: nothing native is loaded; start() marks the
// stand-in engine ready.
package com.rensabex;

import android.app.Application;

public class CADJniLoopWrap {
    public static boolean boolSuccessLoad_SO = false;
    private final CADJniWrap m_CADJniWrap = new CADJniWrap();
    private final JNIMethodCall m_JNIMethodCall = new JNIMethodCall();

    public CADJniLoopWrap(Application application) {
    }

    public void start() {
        boolSuccessLoad_SO = true;
    }

    public CADJniWrap getCADJniWrap() {
        return m_CADJniWrap;
    }

    public JNIMethodCall getCADJniInstance() {
        return m_JNIMethodCall;
    }
}

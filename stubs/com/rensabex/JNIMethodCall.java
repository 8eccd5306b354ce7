// Stand-in for the static side of the native CAD engine (libgstarcadmc): analytics calls go on to
// the Umeng stand-in, and the engine's log lines go to the file named by setSaveLogFile.
package com.rensabex;

import com.stone.app.ApplicationStone;
import com.umeng.analytics.MobclickAgent;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class JNIMethodCall {
    private static String logFile;

    public static void setSaveLogFile(String path) {
        logFile = path;
        log("log file " + path);
    }

    static synchronized void log(String line) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + " " + line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setUmengDataAnalysis(String name) {
        MobclickAgent.onEvent(ApplicationStone.getInstance(), name);
    }

    public static void setUmengDataAnalysis(String name, int value) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        MobclickAgent.onEventObject(ApplicationStone.getInstance(), name, map);
    }

    public static void setUmengDataAnalysisParams(String name, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventObject(ApplicationStone.getInstance(), name, map);
    }

    public static void setUmengDataAnalysisParamsMore(String name, HashMap<String, String> params) {
        MobclickAgent.onEventObject(ApplicationStone.getInstance(), name, new HashMap<String, Object>(params));
    }
}

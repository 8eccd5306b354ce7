package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

/** An answer: status, content type and body, in the shapes the app reads. */
public class Reply {
    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** PublicResponse {code: "0", msg, rs}: rs is a JSON text (a String is sent as it is). */
    public static Reply ok(Object rs) {
        return response("0", "success", rs == null ? null : text(rs));
    }

    /** PublicResponse with rs encrypted with the private key (what the app decrypts with AppParams.decryptKey). */
    public static Reply okEncrypted(Object rs) {
        return response("0", "success", Keys.encrypt(text(rs)));
    }

    /** PublicResponse with an error code the app handles (e.g. "680003", or one of BaseURL.RESPONSE_CODE_RELOGIN). */
    public static Reply fail(String code, String msg) {
        return response(code, msg, null);
    }

    private static Reply response(String code, String msg, String rs) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("rs", rs);
        return json(answer);
    }

    /** PublicResponseJSON {rtnCode, msg, bizData}, for the gateway's JSON calls; bizData a JSON text. */
    public static Reply bizData(String rtnCode, String msg, Object bizData) {
        JSONObject answer = new JSONObject(true);
        answer.put("rtnCode", rtnCode);
        answer.put("msg", msg);
        answer.put("bizData", bizData == null ? null : text(bizData));
        return json(answer);
    }

    /** A value as the JSON text the app parses (a String as it is). */
    public static String text(Object value) {
        return value instanceof String ? (String) value : JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
    }

    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    public static Reply status(int status) {
        return new Reply(status, "text/plain", new byte[0]);
    }
}

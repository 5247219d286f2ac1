/*
 * A request body holding mobile, type code, signature and timestamp as @Expose String fields for
 * Gson serialization.
 */
package com.fenvavan.wlxteacher.network.post_body;

import com.google.gson.annotations.Expose;

public class PostCaptchaBody {

    @Expose
    public String mobile;
    @Expose
    public String type_code;
    @Expose
    public String sign;//签名
    @Expose
    public String timestamp;

    /**
     * The argument order is mobile, sign, type_code, timestamp, which differs from the field
     * order. Callers must pass sign second, or the two middle values land in the wrong fields.
     */
    public PostCaptchaBody(String mobile, String sign, String type_code, String timestamp) {
        this.mobile = mobile;
        this.sign = sign;
        this.type_code = type_code;
        this.timestamp = timestamp;
    }
}

/*
 * Holds app-wide constant keys and addresses: a device-token key, a namespace, three
 * shared-preference keys for city, community and login state, a service phone string, and the web
 * pages for each agreement and for the rights product list, plus one mutable invite code.
 */
package com.melvanix.as.constants;

public class LcxConstant {
    public static final String DEVICE_TOKEN = "umeng_device_token";
    public static final String NAMESPACE = "lcx_img";
    public static final String SP_KEY_CITY = "com.lcx.as.city";
    public static final String SP_KEY_COMMUNITY = "com.lcx.as.community";
    public static final String SP_KEY_ISLOGIN = "com.lcx.as.islogin";
    public static final String serviceMobile = "(0000)1234 5678";

    /**
     * Not final, so any code can overwrite it; the value lives only in memory for the process and
     * starts empty on each launch.
     */
    public static String inviteCode = "";//记录邀请码

    public static final String PROTOCOL_LOGIN_AGREEMENT = "https://h5.app.example/agreement.html";//登录用户协议

    public static final String PROTOCOL_LOGIN_PRIVACY = "https://h5.app.example/privacyAgreement.html";//登录隐私协议

    public static final String PROTOCOL_PAY = "http://h5.app.example/paymentAgreement.html";//支付协议

    public static final String PROTOCOL_SIGNATURE = "http://h5.app.example/electronicSignatureAgreement.html";//电子签名协议

    public static final String PROTOCOL_REAL_NAME = "http://h5.app.example/realnameAgreement.html";//实名认证协议

    public static final String PROTOCOL_WITHDRAW = "https://h5.app.example/withdrawalRulesAgreement.html";//提现规则协议

    public static final String PROTOCOL_PAY_GUARANTEED = "http://h5.app.example/purchaseInstructions.html";//交易保证

    public static final String RIGHT_PRODUCT = "https://h5.app.example/rightProduct.html";//维护权益产品列表
}

/*
 * Holds the account, login and balance endpoint URLs, each made by appending a path to one server
 * base, plus a shared token string; all fields are static and publicly reassignable.
 */
package com.quavovan.constants;

public class HttpConstants {
    // server address; the system property quavovan.server points it elsewhere (the stand-in server in tests)
    private static final String SERVER = System.getProperty("quavovan.server", "http://203.0.113.10");
    public static String token = "YOUR_API_TOKEN";   // token for api
    /**
     * These URLs are built once, when the class is first loaded, so the quavovan.server property
     * must be set before then to take effect.
     */
    public static String sendVerifyCode = SERVER + "/app/account/getcode.php"; // 获取验证码
    public static String doRegister = SERVER + "/app/account/register.php"; // 用户注册
    public static String doResetPsw = SERVER + "/app/account/resetpassword.php";
    public static String doChangePsw = SERVER + "/app/account/changepassword.php";
    public static String checkBalance = SERVER + "/app/account/checkbalance.php"; // 查看balance
    public static String login = SERVER + "/app/login.php"; // 登录
    public static String addBalance = SERVER + "/app/account/chargeNBCard.php"; // 增加balance
    public static String changephone = SERVER + "/app/account/changephone.php";
}

package com.quavovan.constants;

public class HttpConstants {
    public static String token = "YOUR_API_TOKEN";   // token for api
    public static String sendVerifyCode = "http://203.0.113.10/app/account/getcode.php"; // 获取验证码
    public static String doRegister = "http://203.0.113.10/app/account/register.php"; // 用户注册
    public static String doChangePsw = "http://203.0.113.10/app/account/resetpassword.php";
    public static String doRestPsw = "http://203.0.113.10/app/account/changepassword.php";
    public static String checkBalance = "http://203.0.113.10/app/account/checkbalance.php"; // 查看balance
    public static String login = "http://203.0.113.10/app/login.php"; // 登录
    public static String addBalance = "http://203.0.113.10/app/account/chargeNBCard.php"; // 增加balance
    public static String changephone = "http://203.0.113.10/app/account/changephone.php";
}

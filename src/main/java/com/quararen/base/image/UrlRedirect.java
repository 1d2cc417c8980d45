/*
 * Maps outdated route addresses to their current ones. The checks run in order and the first match
 * wins; an address that matches none is returned unchanged.
 */
package com.quararen.base.image;

/**
 * 针对地址调整的重定向转发
 */
public class UrlRedirect {

    public static String redirectUrl(String oldAdress) {

        // Single-page routes are matched exactly. Guard, userhomepage and nobleCenter use
        // contains-and-replace instead, so any suffix survives: ".../app/guard?id=5" becomes
        // ".../guard/guard?id=5".
        if (oldAdress.equals("xxh://voice.common.com/app/dress")) {
            return "xxh://voice.common.com/userCenter/dress";
        }

        if (oldAdress.contains("xxh://voice.common.com/app/guard")) {
            return oldAdress.replace("xxh://voice.common.com/app/guard", "xxh://voice.common.com/guard/guard");
        }

        if (oldAdress.equals("xxh://voice.common.com/app/identityAuthentication")) {
            return "xxh://voice.common.com/userCenter/identityAuthentication";
        }

        if (oldAdress.equals("xxh://voice.common.com/app/pwdSetting")) {
            return "xxh://voice.common.com/userCenter/pwdSetting";
        }

        if (oldAdress.equals("xxh://voice.common.com/mine/phoneBind")) {
            return "xxh://voice.common.com/userCenter/phoneBind";
        }

        if (oldAdress.equals("xxh://voice.common.com/app/editInfo")) {
            return "xxh://voice.common.com/userCenter/editInfo";
        }

        if (oldAdress.contains("xxh://voice.common.com/app/userhomepage")) {
            return oldAdress.replace("xxh://voice.common.com/app/userhomepage", "xxh://voice.common.com/userCenter/userhomepage");
        }

        // The result is app/main, which none of the app/ rules above match, so feeding it back in
        // returns it unchanged.
        if (oldAdress.equals("xxh://voice.common.com/main/main")) {
            return "xxh://voice.common.com/app/main";
        }

        if (oldAdress.contains("xxh://voice.common.com/app/nobleCenter")) {
            return oldAdress.replace("xxh://voice.common.com/app/nobleCenter", "xxh://voice.common.com/userCenter/nobleCenter");
        }

        return oldAdress;
    }
}

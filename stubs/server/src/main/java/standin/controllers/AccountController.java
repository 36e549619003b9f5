/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Account/* (sign-up, login record, passwords, e-mail, log-off, delete, after-login, auto-login).
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.OAuth;
import standin.Popups;
import standin.Seed;
import standin.StandInServer;
import standin.Store;

public class AccountController extends Controller {

    public AccountController(StandInServer server) {
        super(server);
        on("SignUp", Auth.NONE, r -> {
            String email = r.str("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
            if (r.str("password").length() < 6) return fail("The password must have at least 6 characters.");
            if (r.str("displayName").trim().isEmpty()) return fail("Please enter your name.");
            if (store.memberByEmail(email) != null) return fail("This e-mail address is already registered.");
            Store.Member m = store.addMember(email, r.str("password"), r.str("displayName").trim(), r.str("gender"), r.str("birthday"));
            if (!r.str("Location").isEmpty()) m.fields.put("location", r.str("Location"));
            m.settings.put("emailCode", String.format("%06d", Store.randomInt(1000000)));
            // The confirmation code is only printed to the server console and kept in the member's
            // settings, so it is read from the log rather than received by e-mail.
            System.out.println("[standin] e-mail confirmation code for " + email + ": " + m.settings.get("emailCode"));
            Seed.welcome(store, m);
            return ok("");
        });
        on("Login", Auth.REQUIRED, r -> {
            Store.Member me = r.me;
            me.lastLogin = Store.millis();
            me.settings.merge("logins", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
            JSONObject rd = ok();
            rd.put("memberData", views.member(me, me));
            rd.put("showDailyPromote", Popups.holdsAny(store, me));
            return rd;
        });
        on("ForgotPassword", Auth.NONE, r -> {
            Store.Member m = store.memberByEmail(r.str("email"));
            if (m == null) return fail("This e-mail address is not registered.");
            m.settings.put("resetCode", String.format("%06d", Store.randomInt(1000000)));
            // The reset code is only printed to the console; no e-mail is sent, although the reply
            // tells the user that one was.
            System.out.println("[standin] password reset code for " + m.email + ": " + m.settings.get("resetCode"));
            return ok("A verification code was sent to your e-mail.");
        });
        on("ChangePassword", Auth.REQUIRED, r -> {
            if (!r.me.password.equals(r.str("oldPassword"))) return fail("The current password is incorrect.");
            if (r.str("newPassword").length() < 6) return fail("The password must have at least 6 characters.");
            r.me.password = r.str("newPassword");
            return ok("Your password was changed.");
        });
        on("ChangeEmail", Auth.REQUIRED, r -> {
            String email = r.str("Email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
            Store.Member other = store.memberByEmail(email);
            if (other != null && other != r.me) return fail("This e-mail address is already registered.");
            r.me.email = email;
            r.me.emailConfirmed = false;
            r.me.settings.put("emailCode", String.format("%06d", Store.randomInt(1000000)));
            // As in sign-up, the new confirmation code goes only to the console and the member's
            // settings, not to the new address.
            System.out.println("[standin] e-mail confirmation code for " + email + ": " + r.me.settings.get("emailCode"));
            JSONObject rd = ok("");
            OAuth.putToken(rd, store.issueToken(r.me));
            rd.put("needVerifyEmail", true);
            return rd;
        });
        on("ResendEmailConfirmationCode", Auth.REQUIRED, r -> {
            if (!r.str("Email").isEmpty() && !r.str("Email").equalsIgnoreCase(r.me.email)) {
                Store.Member other = store.memberByEmail(r.str("Email"));
                if (other != null) return fail("This e-mail address is already registered.");
                r.me.email = r.str("Email").trim();
                r.me.emailConfirmed = false;
            }
            r.me.settings.put("emailCode", String.format("%06d", Store.randomInt(1000000)));
            // The resent code is only printed to the console, while the reply says that an e-mail
            // was sent.
            System.out.println("[standin] e-mail confirmation code for " + r.me.email + ": " + r.me.settings.get("emailCode"));
            JSONObject rd = ok("The confirmation e-mail was sent.");
            rd.put("access_token", "");
            rd.put("token_type", "");
            rd.put("expires_in", "");
            rd.put("refresh_token", "");
            return rd;
        });
        on("ResetPassword", Auth.NONE, r -> {
            Store.Member m = store.memberByEmail(r.str("Email"));
            if (m == null) return fail("This e-mail address is not registered.");
            String code = m.settings.get("resetCode");
            if (code == null || !code.equals(r.str("code").trim())) return fail("The verification code is incorrect.");
            if (r.str("Password").length() < 6) return fail("The password must have at least 6 characters.");
            m.password = r.str("Password");
            m.settings.remove("resetCode");
            JSONObject rd = ok("Your password was reset.");
            OAuth.putToken(rd, store.issueToken(m));
            return rd;
        });
        on("LogOff", Auth.REQUIRED, r -> {
            Store.Token t = store.refreshTokens.remove(r.str("refreshToken"));
            if (t != null) store.tokens.remove(t.access);
            store.tokens.remove(r.token.access);
            store.refreshTokens.remove(r.token.refresh);
            return ok();
        });
        on("Delete", Auth.REQUIRED, r -> {
            r.me.deleted = true;
            store.revokeTokens(r.me.pkey);
            return ok("Your account was deleted.");
        });
        on("AfterLogin", Auth.REQUIRED, r -> {
            if (!r.str("deviceToken").isEmpty()) r.me.deviceToken = r.str("deviceToken");
            r.me.settings.put("enablePhoneNotification", r.str("enablePhoneNotification"));
            return Popups.afterLogin(store, r.me);
        });
        on("CheckAutoLogin", Auth.OPTIONAL, r -> {
            JSONObject rd = ok();
            JSONObject check = new JSONObject();
            check.put("hasLogin", r.me != null);
            if (r.me != null) {
                if (!r.str("deviceToken").isEmpty()) r.me.deviceToken = r.str("deviceToken");
                OAuth.putToken(check, r.token);
            }
            rd.put("checkHasLogin", check);
            return rd;
        });
    }

    @Override
    public String name() { return "Account"; }
}

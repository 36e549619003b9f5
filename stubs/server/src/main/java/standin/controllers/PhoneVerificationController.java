/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/PhoneVerification/* . The SMS gateway is a device we don't have: SendSMS writes the code to
 * the log (System.out) and keeps it in Store.smsCodes. VerifyCode with Function "Login" signs the
 * phone's member in (a new member when the phone is unknown) and returns the token keys; with a
 * signed-in member it verifies that member's own phone.
 */
package standin.controllers;

import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.OAuth;
import standin.Rd;
import standin.Seed;
import standin.StandInServer;
import standin.Store;

public class PhoneVerificationController extends Controller {

    public PhoneVerificationController(StandInServer server) {
        super(server);
        on("GetSMSInfo", Auth.OPTIONAL, r -> {
            JSONObject rd = Rd.withSms(store, ok(), r.me);
            rd.put("errorState", -1);
            return rd;
        });
        on("SendSMS", Auth.OPTIONAL, r -> {
            String phone = r.str("phoneNo").replaceAll("[\\s-]", "");
            String cc = r.str("CountryCode").replace("+", "").trim();
            String function = r.str("Function");
            int resendSec = store.data.optJSONObject("sms") == null ? 60 : store.data.getJSONObject("sms").optInt("resendSeconds", 60);
            int maxPerDay = store.data.optJSONObject("sms") == null ? 5 : store.data.getJSONObject("sms").optInt("maxPerDay", 5);
            if (!phone.matches("\\d{6,15}") || cc.isEmpty()) return smsReply(false, 2, "Please enter your phone number.", resendSec);
            // Without a token, Function "Login" signs in by phone; with a token the member's own phone is verified.
            boolean signIn = r.me == null && function.equals("Login");
            Store.Member owner = phoneOwner(cc, phone);
            if (!signIn && r.me == null) return smsReply(false, 2, "Please sign in first.", resendSec);
            if (!signIn && owner != null && owner != r.me) return smsReply(false, 3, "This phone number is already used by another account.", resendSec);
            if (r.bool("alreadyHadCode")) return smsReply(true, -1, "", resendSec);
            long now = Store.millis();
            int today = 0;
            for (Store.SmsCode s : store.smsCodes) {
                if (!s.phone.equals(phone) || !s.countryCode.equals(cc)) continue;
                if (now - s.sent < resendSec * 1000L) return smsReply(false, 1, "Please wait before asking for another code.", resendSec);
                if (now - s.sent < 24L * 3600 * 1000) today++;
            }
            if (today >= maxPerDay) return smsReply(false, 0, "You have asked for too many codes today.", resendSec);
            Store.SmsCode s = new Store.SmsCode();
            s.phone = phone;
            s.countryCode = cc;
            s.function = function;
            s.memberPkey = r.me == null ? "" : r.me.pkey;
            s.code = String.format("%06d", Store.randomInt(1000000));
            s.sent = now;
            store.smsCodes.add(s);
            System.out.println("[standin] SMS code for +" + cc + " " + phone + ": " + s.code);
            return smsReply(true, -1, "", resendSec);
        });
        on("VerifyCode", Auth.OPTIONAL, r -> {
            String phone = r.str("phoneNo").replaceAll("[\\s-]", "");
            String cc = r.str("CountryCode").replace("+", "").trim();
            String function = r.str("Function");
            Store.SmsCode match = null;
            for (int i = store.smsCodes.size() - 1; i >= 0; i--) {
                Store.SmsCode s = store.smsCodes.get(i);
                if (s.phone.equals(phone) && s.countryCode.equals(cc)) { match = s; break; }
            }
            JSONObject rd;
            if (r.str("code").isEmpty()) {
                rd = fail("Please enter the code.");
                rd.put("errorState", 2);
            } else if (match == null || match.used || !match.code.equals(r.str("code").trim())
                    || Store.millis() - match.sent > 15 * 60 * 1000L) {
                rd = fail("The code is incorrect or has expired.");
                rd.put("errorState", 4);
            } else {
                match.used = true;
                boolean signIn = r.me == null && function.equals("Login");
                Store.Member m = signIn ? phoneOwner(cc, phone) : r.me;
                if (m == null && signIn) {
                    m = store.addMember("", null, "Member " + phone.substring(phone.length() - 4), "", "");
                    Seed.welcome(store, m);
                }
                if (m == null) {
                    rd = fail("Please sign in first.");
                    rd.put("errorState", 2);
                    rd.put("code", "");
                    return rd;
                }
                m.phone = phone;
                m.phoneCountryCode = cc;
                m.phoneVerified = true;
                rd = ok("Your phone number was verified.");
                rd.put("errorState", -1);
                if (signIn) {
                    m.lastLogin = Store.millis();
                    OAuth.putToken(rd, store.issueToken(m));
                    rd.put("memberPkey", m.pkey);
                }
            }
            rd.put("code", rd.optString("access_token", ""));
            return rd;
        });
    }

    private Store.Member phoneOwner(String cc, String phone) {
        for (Store.Member m : store.members.values()) {
            if (!m.deleted && m.phoneVerified && phone.equals(m.phone) && cc.equals(m.phoneCountryCode)) return m;
        }
        return null;
    }

    private JSONObject smsReply(boolean success, int errorState, String message, int resendSec) throws JSONException {
        JSONObject rd = success ? ok(message) : fail(message);
        rd.put("errorState", errorState);
        rd.put("reminder", success ? "The code was sent by SMS. It is valid for 15 minutes." : "");
        rd.put("canResendSMSCode", true);
        rd.put("resendSMSCodeSec", resendSec);
        rd.put("provider", "standin");
        return rd;
    }

    @Override
    public String name() { return "PhoneVerification"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/ReportUser/* (block: reason "0"; report: a reportuserreason / reportblogreason key;
 * unblock; the list of members I blocked or reported).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Map;

public class ReportUserController extends Controller {

    public ReportUserController(StandInServer server) {
        super(server);
        on("Add", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.any("toUser", "userPkey", "memberPkey"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            String reason = r.str("reason").isEmpty() ? "0" : r.str("reason");
            store.reports.put(r.me.pkey + "|" + m.pkey, reason);
            return ok(reason.equals("0") ? m.name + " was blocked." : "Thank you. Your report was received.");
        });
        on("Remove", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.any("toUser", "userPkey", "memberPkey"));
            if (m == null) return fail("This member does not exist.");
            if (store.reports.remove(r.me.pkey + "|" + m.pkey) == null) return fail(m.name + " is not blocked.");
            return ok(m.name + " was unblocked.");
        });
        on("Listing", Auth.REQUIRED, r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> e : store.reports.entrySet()) {
                if (!e.getKey().startsWith(r.me.pkey + "|")) continue;
                Store.Member m = store.member(e.getKey().substring(r.me.pkey.length() + 1));
                if (m == null) continue;
                JSONObject o = views.member(m, r.me);
                o.put("reason", e.getValue());
                a.put(o);
            }
            JSONObject rd = ok();
            rd.put("memberDatas", a);
            return rd;
        });
    }

    @Override
    public String name() { return "ReportUser"; }
}

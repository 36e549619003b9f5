/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/BrowseRecord/* (who viewed my profile; recorded by /api/Member/GetProfile).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Rd;
import standin.StandInServer;
import standin.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrowseRecordController extends Controller {

    public BrowseRecordController(StandInServer server) {
        super(server);
        on("Listing", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "BrowseRecord");
            if (g != null) {
                // Result code 4 asks the app to offer VIP.
                g.put("result", "4");
                g.put("memberDatas", new JSONArray());
                return g;
            }
            Map<String, Store.BrowseRecord> latest = latestByViewer(r.me);
            List<Store.BrowseRecord> list = new ArrayList<>(latest.values());
            list.sort((a, b) -> Long.compare(b.time, a.time));
            JSONObject rd = ok(list.isEmpty() ? "Nobody has viewed your profile yet." : "");
            JSONArray a = new JSONArray();
            for (Store.BrowseRecord b : Rd.page(r, list, 20, rd, Store.millis())) {
                JSONObject o = views.member(store.member(b.viewer), r.me);
                o.put("isUnreadRecord", !b.read);
                o.put("readflag", b.read);
                o.put("dateText", Store.format(b.time, "yyyy-MM-dd"));
                o.put("timeText", Store.format(b.time, "HH:mm"));
                a.put(o);
            }
            rd.put("memberDatas", a);
            rd.put("total", String.valueOf(list.size()));
            rd.put("listingViewType", r.me.listingViewType);
            rd.put("isEmptyMemberList", list.isEmpty());
            return rd;
        });
        on("GetUnreadCount", Auth.REQUIRED, r -> {
            int n = 0;
            for (Store.BrowseRecord b : latestByViewer(r.me).values()) if (!b.read) n++;
            JSONObject rd = ok();
            rd.put("totalUnreadCount", n);
            return rd;
        });
        on("UpdateReadFlag", Auth.REQUIRED, r -> {
            List<String> keys = BlogController.keys(r.str("pkey"));
            for (Store.BrowseRecord b : store.browseRecords) {
                if (!b.viewed.equals(r.me.pkey)) continue;
                Store.Member v = store.members.get(b.viewer);
                if (keys.isEmpty() || keys.contains(b.viewer) || (v != null && keys.contains(v.randomKey))) b.read = true;
            }
            return ok("");
        });
    }

    private Map<String, Store.BrowseRecord> latestByViewer(Store.Member me) {
        Map<String, Store.BrowseRecord> latest = new LinkedHashMap<>();
        for (Store.BrowseRecord b : store.browseRecords) {
            if (!b.viewed.equals(me.pkey) || store.member(b.viewer) == null || store.blockedEither(me.pkey, b.viewer)) continue;
            Store.BrowseRecord old = latest.get(b.viewer);
            if (old == null || old.time < b.time) latest.put(b.viewer, b);
        }
        // A viewer's visits count as read only when the newest one is.
        return latest;
    }

    @Override
    public String name() { return "BrowseRecord"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/BookMark/* (bookmarked members).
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
import java.util.List;

public class BookMarkController extends Controller {

    public BookMarkController(StandInServer server) {
        super(server);
        on("Listing", Auth.REQUIRED, r -> {
            List<Store.Member> list = new ArrayList<>();
            for (Store.Member m : store.members.values()) {
                if (!m.deleted && store.bookmarks.contains(r.me.pkey + "|" + m.pkey) && !store.blockedEither(r.me.pkey, m.pkey)) list.add(m);
            }
            JSONObject rd = ok(list.isEmpty() ? "You have no bookmarks yet." : "");
            JSONArray a = new JSONArray();
            for (Store.Member m : Rd.page(r, list, 20, rd, Store.millis())) a.put(views.member(m, r.me));
            rd.put("memberDatas", a);
            rd.put("listingViewType", r.me.listingViewType);
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.str("randomKey"));
            if (m == null || m == r.me) return fail("This member does not exist.");
            if (!store.bookmarks.add(r.me.pkey + "|" + m.pkey)) return fail(m.name + " is already bookmarked.");
            return ok(m.name + " was bookmarked.");
        });
        on("Remove", Auth.REQUIRED, r -> {
            Store.Member m = store.memberByKey(r.str("randomKey"));
            if (m == null || !store.bookmarks.remove(r.me.pkey + "|" + m.pkey)) return fail("This member is not bookmarked.");
            return ok("The bookmark was removed.");
        });
    }

    @Override
    public String name() { return "BookMark"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/BlogReply/* (replies to posts and replies to replies; the author gets a notice).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.Rd;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.util.ArrayList;
import java.util.List;

public class BlogReplyController extends Controller {

    public BlogReplyController(StandInServer server) {
        super(server);
        on("Add", Auth.REQUIRED, r -> {
            Store.Blog b = store.blogs.get(r.str("blogPkey"));
            if (b == null || b.deleted) return fail("This post does not exist.");
            JSONObject g = gate(r.me, "BlogReply");
            if (g != null) return g;
            if (r.str("ReplyContent").trim().isEmpty()) return fail("Please write a reply.");
            Store.BlogReply reply = add(r.me, b.pkey, null, r.str("ReplyContent").trim());
            store.addNotice(b.userPkey, r.me.pkey, "blogReply", b.pkey, reply.pkey, r.me.name + " replied to your post.");
            return ok("");
        });
        on("InnerAdd", Auth.REQUIRED, r -> {
            Store.BlogReply parent = store.replies.get(r.str("blogReplyPkey"));
            if (parent == null) return fail("This reply does not exist.");
            JSONObject g = gate(r.me, "BlogReply");
            if (g != null) return g;
            if (r.str("ReplyContent").trim().isEmpty()) return fail("Please write a reply.");
            Store.BlogReply reply = add(r.me, parent.blogPkey, parent.pkey, r.str("ReplyContent").trim());
            store.addNotice(parent.userPkey, r.me.pkey, "blogInnerReply", parent.blogPkey, parent.pkey, r.me.name + " replied to your reply.");
            return ok("");
        });
        on("Listing", Auth.REQUIRED, r -> {
            Store.Blog b = store.blogs.get(r.str("blogPkey"));
            if (b == null || b.deleted) return fail("This post does not exist.");
            List<Store.BlogReply> list = new ArrayList<>();
            for (Store.BlogReply x : store.replies.values()) if (x.blogPkey.equals(b.pkey) && x.parentPkey == null && visible(r, x)) list.add(x);
            JSONObject rd = ok();
            rd.put("replyDatas", page(r, list, rd));
            rd.put("canReply", gate(r.me, "BlogReply") == null);
            rd.put("total", list.size());
            if (b.userPkey.equals(r.me.pkey)) for (Store.BlogReply x : list) x.read = true;
            return rd;
        });
        on("InnerListing", Auth.REQUIRED, r -> {
            Store.BlogReply parent = store.replies.get(r.str("blogReplyPkey"));
            if (parent == null) return fail("This reply does not exist.");
            List<Store.BlogReply> list = new ArrayList<>();
            for (Store.BlogReply x : store.replies.values()) if (parent.pkey.equals(x.parentPkey) && visible(r, x)) list.add(x);
            JSONObject rd = ok();
            JSONArray outer = new JSONArray();
            outer.put(views.reply(parent, r.me));
            rd.put("outerReplyDatas", outer);
            rd.put("innerReplyDatas", page(r, list, rd));
            rd.put("canReply", gate(r.me, "BlogReply") == null);
            rd.put("total", list.size());
            if (parent.userPkey.equals(r.me.pkey)) for (Store.BlogReply x : list) x.read = true;
            return rd;
        });
        on("CheckBlogReplyRight", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "BlogReply");
            JSONObject rd = g == null ? ok() : Rd.withSms(store, g, r.me);
            rd.put("defaultPlanNum", 0);
            return rd;
        });
        on("UpdateReadFlag", Auth.REQUIRED, r -> {
            BlogController.markRead(store, r.me, "blogReply", r.str("pkey"));
            return ok("");
        });
        on("UpdateInnerReplyReadFlag", Auth.REQUIRED, r -> {
            BlogController.markRead(store, r.me, "blogInnerReply", r.str("pkey"));
            return ok("");
        });
    }

    private boolean visible(Req r, Store.BlogReply x) {
        return store.member(x.userPkey) != null && !store.blockedEither(r.me.pkey, x.userPkey);
    }

    private JSONArray page(Req r, List<Store.BlogReply> list, JSONObject rd) throws JSONException {
        JSONArray a = new JSONArray();
        for (Store.BlogReply x : Rd.page(r, list, 20, rd, Store.millis())) a.put(views.reply(x, r.me));
        return a;
    }

    private Store.BlogReply add(Store.Member me, String blogPkey, String parent, String content) {
        Store.BlogReply x = new Store.BlogReply();
        x.pkey = store.nextKey();
        x.blogPkey = blogPkey;
        x.parentPkey = parent;
        x.userPkey = me.pkey;
        x.content = content;
        x.created = store.now();
        store.replies.put(x.pkey, x);
        return x;
    }

    @Override
    public String name() { return "BlogReply"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/BlogLike/* (liking posts and replies; the author gets a notice).
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;
import standin.Store;

import java.util.Set;

public class BlogLikeController extends Controller {

    public BlogLikeController(StandInServer server) {
        super(server);
        on("Add", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "BlogLike");
            if (g != null) return g;
            if (!r.str("blogPkey").isEmpty()) {
                Store.Blog b = store.blogs.get(r.str("blogPkey"));
                if (b == null || b.deleted) return fail("This post does not exist.");
                if (b.likes.add(r.me.pkey)) store.addNotice(b.userPkey, r.me.pkey, "blogLike", b.pkey, "", r.me.name + " liked your post.");
                return ok("");
            }
            Store.BlogReply reply = store.replies.get(r.str("blogReplyPkey"));
            if (reply == null) return fail("This reply does not exist.");
            if (reply.likes.add(r.me.pkey)) store.addNotice(reply.userPkey, r.me.pkey, "blogLike", reply.blogPkey, reply.pkey, r.me.name + " liked your reply.");
            return ok("");
        });
        on("MemberListing", Auth.REQUIRED, r -> {
            Set<String> likes;
            if (r.str("type").equalsIgnoreCase("blogreply")) {
                Store.BlogReply reply = store.replies.get(r.str("pkey"));
                if (reply == null) return fail("This reply does not exist.");
                likes = reply.likes;
            } else {
                Store.Blog b = store.blogs.get(r.str("pkey"));
                if (b == null || b.deleted) return fail("This post does not exist.");
                likes = b.likes;
            }
            JSONArray a = new JSONArray();
            for (String pkey : likes) {
                Store.Member m = store.member(pkey);
                if (m != null && !store.blockedEither(r.me.pkey, pkey)) a.put(views.member(m, r.me));
            }
            JSONObject rd = ok();
            rd.put("memberDatas", a);
            return rd;
        });
        on("UpdateReadFlag", Auth.REQUIRED, r -> {
            BlogController.markRead(store, r.me, "blogLike", r.str("pkey"));
            return ok("");
        });
    }

    @Override
    public String name() { return "BlogLike"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Blog/* (posts with photos, some hidden for VIP members; notices about likes and replies).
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
import java.util.Arrays;
import java.util.List;

public class BlogController extends Controller {

    public BlogController(StandInServer server) {
        super(server);
        on("UploadPhoto", Auth.REQUIRED, r -> {
            byte[] file = r.files.get("type");
            if (file == null || file.length == 0) return fail("The photo could not be read.");
            Store.Photo p = store.addPhoto(r.me.pkey, "blog", file);
            p.rotate = r.str("rotateDegree");
            JSONObject rd = ok();
            rd.put("blogImagePkey", p.id);
            return rd;
        });
        on("Listing", Auth.REQUIRED, r -> {
            Store.Member author = r.str("randomKey").isEmpty() ? null : store.memberByKey(r.str("randomKey"));
            if (!r.str("randomKey").isEmpty() && author == null) return fail("This member does not exist.");
            List<Store.Blog> list = new ArrayList<>();
            for (Store.Blog b : store.blogs.values()) {
                if (b.deleted || store.member(b.userPkey) == null || store.blockedEither(r.me.pkey, b.userPkey)) continue;
                if (author != null && !author.pkey.equals(b.userPkey)) continue;
                list.add(0, b);
            }
            JSONObject rd = ok();
            JSONArray a = new JSONArray();
            for (Store.Blog b : Rd.page(r, list, 10, rd, Store.millis())) a.put(views.blog(b, r.me));
            rd.put("blogDatas", a);
            rd.put("keyList", "");
            rd.put("objViewBlogHiddenPhotoRight", views.hiddenPhotoRight(r.me));
            return rd;
        });
        on("getLatestBlog", Auth.REQUIRED, r -> {
            Store.Member author = r.str("randomKey").isEmpty() ? r.me : store.memberByKey(r.str("randomKey"));
            if (author == null) return fail("This member does not exist.");
            Store.Blog latest = null;
            for (Store.Blog b : store.blogs.values()) if (!b.deleted && b.userPkey.equals(author.pkey)) latest = b;
            if (latest == null) return fail("There are no posts yet.");
            JSONObject rd = ok();
            rd.put("blogData", views.blog(latest, r.me));
            rd.put("objViewBlogHiddenPhotoRight", views.hiddenPhotoRight(r.me));
            return rd;
        });
        on("Add", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "Blog");
            if (g != null) return g;
            List<String> images = keys(r.str("blogImagePkey"));
            List<String> hidden = keys(r.str("hiddenBlogImagePkey"));
            if (r.str("BlogContent").trim().isEmpty() && images.isEmpty()) return fail("Please write something or add a photo.");
            for (String id : images) {
                Store.Photo p = store.photos.get(id);
                if (p == null || !p.ownerPkey.equals(r.me.pkey) || !p.kind.equals("blog")) return fail("A photo could not be found. Please upload it again.");
            }
            Store.Blog b = new Store.Blog();
            b.pkey = store.nextKey();
            b.userPkey = r.me.pkey;
            b.content = r.str("BlogContent").trim();
            b.imageIds.addAll(images);
            for (String id : hidden) if (images.contains(id)) b.hiddenImageIds.add(id);
            b.created = store.now();
            store.blogs.put(b.pkey, b);
            return ok("Your post was published.");
        });
        on("Remove", Auth.REQUIRED, r -> {
            Store.Blog b = store.blogs.get(r.str("blogPkey"));
            if (b == null || b.deleted || !b.userPkey.equals(r.me.pkey)) return fail("This post does not exist.");
            b.deleted = true;
            return ok("Your post was deleted.");
        });
        on("CheckBlogCreateRight", Auth.REQUIRED, r -> {
            JSONObject g = gate(r.me, "Blog");
            return g == null ? ok() : g;
        });
        on("Get", Auth.REQUIRED, r -> {
            Store.Blog b = store.blogs.get(r.str("blogPkey"));
            if (b == null || b.deleted || store.member(b.userPkey) == null) return fail("This post does not exist.");
            JSONObject rd = ok();
            rd.put("blogData", views.blog(b, r.me));
            rd.put("objViewBlogHiddenPhotoRight", views.hiddenPhotoRight(r.me));
            return rd;
        });
        on("NoticeListing", Auth.REQUIRED, r -> {
            List<Store.Notice> list = new ArrayList<>();
            for (Store.Notice n : store.notices) if (n.toPkey.equals(r.me.pkey) && store.member(n.fromPkey) != null) list.add(0, n);
            JSONObject rd = ok();
            JSONArray a = new JSONArray();
            for (Store.Notice n : Rd.page(r, list, 20, rd, Store.millis())) a.put(views.notice(n));
            rd.put("blogNoticeDatas", a);
            return rd;
        });
        on("GetUnreadCount", Auth.REQUIRED, r -> {
            int n = 0;
            for (Store.Notice x : store.notices) if (x.toPkey.equals(r.me.pkey) && !x.read && store.member(x.fromPkey) != null) n++;
            JSONObject rd = ok();
            rd.put("totalUnreadNoticeCount", n);
            return rd;
        });
    }

    static List<String> keys(String list) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(list.split(","))) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Marks the notices of the given type read whose pkey, blog or reply pkey is in the list ("" = all of that type). */
    static void markRead(Store store, Store.Member me, String type, String list) {
        List<String> keys = keys(list);
        for (Store.Notice n : store.notices) {
            if (!n.toPkey.equals(me.pkey) || !n.type.equals(type)) continue;
            if (keys.isEmpty() || keys.contains(n.pkey) || keys.contains(n.blogPkey) || keys.contains(n.blogReplyPkey)) n.read = true;
        }
    }

    @Override
    public String name() { return "Blog"; }
}

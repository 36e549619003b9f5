/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * loads the seed data file (members and their state, and the data lists the app reads: type
 * lists, questionnaire, dating types, plans, country codes) into the store, and greets a new
 * member as the seed's "welcome" section says (some seed members like them or write to them).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

/**
 * Fills a Store from the seed JSON and draws placeholder pictures for photos that have no stored
 * bytes; load runs once in StandInServer.start before the HTTP server starts, and serveFile calls
 * photoBytes under the store lock.
 */
public final class Seed {

    private Seed() {}

    static void load(StandInServer server, String text) throws JSONException {
        Store store = server.store;
        JSONObject seed = new JSONObject(text);
        store.data = seed.optJSONObject("data") == null ? new JSONObject() : seed.getJSONObject("data");
        JSONObject rules = seed.optJSONObject("rules");
        if (rules != null) {
            addAll(store.vipFunctions, rules.optJSONArray("vipFunctions"));
            addAll(store.phoneFunctions, rules.optJSONArray("phoneFunctions"));
        }
        long now = Store.millis();
        JSONArray members = seed.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject o = members.getJSONObject(i);
            Store.Member m = new Store.Member();
            m.pkey = o.getString("pkey");
            m.randomKey = o.getString("randomKey");
            m.email = o.optString("email");
            m.password = o.optString("password");
            m.name = o.optString("name");
            m.gender = o.optString("gender");
            m.birthday = o.optString("birthday");
            m.profile = o.optString("profile");
            m.emailConfirmed = true;
            // Every seeded member counts as email-confirmed and as having joined 30 days before
            // loading; with the default of 30 minutes, lastLogin is now minus 1,800,000 ms.
            m.createdAt = now - 30L * 24 * 3600 * 1000;
            m.lastLogin = now - o.optLong("lastLoginMinutesAgo", 30) * 60000;
            if (o.optBoolean("vip")) m.vipExpire = now + 365L * 24 * 3600 * 1000;
            JSONObject fields = o.optJSONObject("fields");
            if (fields != null) for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
                String k = it.next();
                m.fields.put(k, fields.optString(k));
            }
            if (!o.optString("instagram").isEmpty()) m.contacts.put("instagram", o.optString("instagram"));
            JSONArray tags = o.optJSONArray("hashtags");
            for (int j = 0; tags != null && j < tags.length(); j++) m.hashtags.add(tags.optString(j));
            store.members.put(m.pkey, m);
            for (int j = 0; j < o.optInt("photos", 1); j++) store.addPhoto(m.pkey, "seed", null);
        }
        JSONArray answers = seed.optJSONArray("likes");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONArray a = answers.getJSONArray(i);
            // Each like is a [from, to, liked] array stored under the key "from|to"; a missing
            // third element counts as a like.
            store.answers.put(a.getString(0) + "|" + a.getString(1), a.optBoolean(2, true));
            store.answerTimes.put(a.getString(0) + "|" + a.getString(1), store.now());
        }
        JSONArray blogs = seed.optJSONArray("blogs");
        for (int i = 0; blogs != null && i < blogs.length(); i++) {
            JSONObject o = blogs.getJSONObject(i);
            Store.Blog b = new Store.Blog();
            b.pkey = store.nextKey();
            b.userPkey = o.getString("user");
            b.content = o.optString("content");
            b.created = store.now() - (blogs.length() - i) * 3600000L;
            for (int j = 0; j < o.optInt("photos", 0); j++) b.imageIds.add(store.addPhoto(b.userPkey, "blog", null).id);
            for (int j = 0; j < o.optInt("hiddenPhotos", 0); j++) {
                String id = store.addPhoto(b.userPkey, "blog", null).id;
                b.imageIds.add(id);
                b.hiddenImageIds.add(id);
            }
            store.blogs.put(b.pkey, b);
        }
        JSONArray events = seed.optJSONArray("events");
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject o = events.getJSONObject(i);
            Store.DatingEvent e = new Store.DatingEvent();
            e.pkey = store.nextKey();
            e.userPkey = o.getString("user");
            e.location = o.optString("location");
            e.eventID = o.optString("eventID");
            e.time = o.optString("time");
            e.cuisine = o.optString("cuisine");
            e.content = o.optString("content");
            e.created = store.now();
            store.events.put(e.pkey, e);
        }
        JSONObject qa = seed.optJSONObject("questionnaireAnswers");
        if (qa != null) for (Iterator<String> it = qa.keys(); it.hasNext(); ) {
            String member = it.next();
            JSONObject ans = qa.getJSONObject(member);
            java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
            for (Iterator<String> q = ans.keys(); q.hasNext(); ) {
                String k = q.next();
                map.put(k, ans.optString(k));
            }
            store.questionnaire.put(member, map);
        }
    }

    private static void addAll(java.util.Set<String> set, JSONArray a) {
        for (int i = 0; a != null && i < a.length(); i++) set.add(a.optString(i));
    }

    /** Applies data.welcome to a new member: {"likes": [seed pkeys], "messages": [{"from", "text", "actionURL", "actionText"}]}. */
    public static void welcome(Store store, Store.Member m) throws JSONException {
        JSONObject w = store.data.optJSONObject("welcome");
        if (w == null) return;
        JSONArray likes = w.optJSONArray("likes");
        for (int i = 0; likes != null && i < likes.length(); i++) {
            String from = likes.optString(i);
            if (store.member(from) == null) continue;
            store.answers.put(from + "|" + m.pkey, true);
            store.answerTimes.put(from + "|" + m.pkey, store.now());
        }
        JSONArray messages = w.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject o = messages.getJSONObject(i);
            if (store.member(o.optString("from")) == null) continue;
            Store.ChatMsg c = store.addChat(o.optString("from"), m.pkey, "text", o.optString("text"), "");
            c.actionURL = o.optString("actionURL");
            c.actionText = o.optString("actionText");
        }
    }

    /** The bytes of a photo; seed photos get a generated picture the first time they are served. */
    static byte[] photoBytes(Store.Photo p) {
        if (p.bytes != null) return p.bytes;
        try {
            // The hash depends only on the photo id and its owner, so a photo is drawn the same
            // way each time; the result is cached in p.bytes, and any failure caches an empty
            // array.
            int h = Math.abs(p.id.hashCode() * 7919 + (p.ownerPkey == null ? 0 : p.ownerPkey.hashCode()));
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            Color a = Color.getHSBColor((h % 360) / 360f, 0.45f, 0.95f);
            Color b = Color.getHSBColor(((h / 7) % 360) / 360f, 0.6f, 0.6f);
            g.setPaint(new GradientPaint(0, 0, a, 240, 240, b));
            g.fillRect(0, 0, 240, 240);
            g.setColor(new Color(255, 255, 255, 160));
            g.fillOval(70, 40, 100, 100);
            g.fillRoundRect(40, 150, 160, 120, 80, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            p.bytes = out.toByteArray();
        } catch (Throwable t) {
            p.bytes = new byte[0];
        }
        return p.bytes;
    }
}

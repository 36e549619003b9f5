/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * the in-memory store every reply is computed from. Public fields so that tests can read and
 * arrange state; the server serialises all requests on this object (synchronized (store)).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Store {

    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- records -------------------------------------------------------------------------

    public static class Member {
        public String pkey, randomKey, email, password, name, gender = "", birthday = "";
        /** Profile choice fields, stored as type-list keys (location, occupation, educationLevel, height, ...). */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Contact ids: facebook, whatsApp, line, weChat, weibo, instagram. */
        public final Map<String, String> contacts = new LinkedHashMap<>();
        public boolean instagramIsHidden;
        public String profile = "", country = "HK", mainPhotoId;
        public List<String> hashtags = new ArrayList<>();
        public long vipExpire;            // millis, 0 = never VIP
        public boolean emailConfirmed, photoShowToPublic = true, deleted, phoneVerified;
        public String phone = "", phoneCountryCode = "";
        public String listingViewType = "grid", deviceToken = "", culture = "en";
        public long lastLogin, createdAt;
        public String emergencyEmail = "", emergencyPhone = "", emergencyCountryCode = "";
        public String bcMessage = "", bcTemplateKey = "", bcApprovalStatus = "";
        public String photoVerifyStatus = "";   // "" none, "0" pending
        public int rating;
        public final Map<String, String> settings = new LinkedHashMap<>();

        public boolean isVip() { return vipExpire > millis(); }
    }

    public static class Token {
        public String access, refresh, memberPkey;
        public long expires;
    }

    public static class Photo {
        public String id, ownerPkey, kind;     // kind: profile, blog, chat, verify, seed
        public byte[] bytes;
        public long created;
        public String cropX = "0", cropY = "0", cropW = "0", cropH = "0", rotate = "0";
    }

    public static class ChatMsg {
        public String pkey, from, to, type = "text", message = "", date, msgFunction = "", header = "";
        public String systemMsg = "", datingPkey = "", actionURL = "", actionText = "";
        public JSONArray replyOptions;      // [{id, description}] while a reply is awaited
        public String answer = "";          // the chosen ReplyOption id once replied
        public boolean read;
        public long time;
    }

    public static class Blog {
        public String pkey, userPkey, content = "";
        public List<String> imageIds = new ArrayList<>();
        public Set<String> hiddenImageIds = new HashSet<>();
        public Set<String> likes = new HashSet<>();
        public long created;
        public boolean deleted;
    }

    public static class BlogReply {
        public String pkey, blogPkey, parentPkey, userPkey, content;
        public Set<String> likes = new HashSet<>();
        public long created;
        public boolean read;
    }

    public static class Notice {
        public String pkey, toPkey, fromPkey, type, blogPkey, blogReplyPkey = "", text;
        public long created;
        public boolean read;
    }

    public static class DatingEvent {
        public String pkey, userPkey, location, eventID, time, content = "", cuisine = "";
        public int contentApproved = 1;
        public boolean inviteOnly;
        public Set<String> joined = new HashSet<>();
        public long created;
        public boolean deleted;
    }

    public static class Payment {
        public String pkey, memberPkey, productID, orderID, purchaseToken, currency, amount, platform;
        public long created;
        public int months;
    }

    public static class PreCheckout {
        public String orderID, memberPkey, productID, currency, amount;
        public boolean used, cancelled;
    }

    public static class SmsCode {
        public String phone, countryCode, code, function, memberPkey;
        public long sent;
        public boolean used;
    }

    public static class BrowseRecord {
        public String viewer, viewed;
        public long time;
        public boolean read;
    }

    // ---- state ---------------------------------------------------------------------------

    /** Members by pkey, in insertion order (seed members first). */
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();          // by access token
    public final Map<String, Token> refreshTokens = new HashMap<>();   // by refresh token
    public final Map<String, Photo> photos = new LinkedHashMap<>();
    public final List<ChatMsg> chats = new ArrayList<>();
    /** "me|partner" pairs whose conversation "me" removed from the chat list (until a new message). */
    public final Set<String> removedChats = new HashSet<>();
    public final Map<String, Blog> blogs = new LinkedHashMap<>();
    public final Map<String, BlogReply> replies = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, DatingEvent> events = new LinkedHashMap<>();
    /** Yes/no answers: "from|to" -> true (like) / false (pass). */
    public final Map<String, Boolean> answers = new LinkedHashMap<>();
    public final Map<String, Long> answerTimes = new HashMap<>();
    /** Likes the liked member has already seen in the liked-me list ("from|to"). */
    public final Set<String> seenLikes = new HashSet<>();
    /** Block (reason "0") and report entries: "from|to" -> reason key. */
    public final Map<String, String> reports = new LinkedHashMap<>();
    public final Set<String> bookmarks = new HashSet<>();
    public final List<BrowseRecord> browseRecords = new ArrayList<>();
    /** Instagram view grants: "owner|viewer". */
    public final Set<String> instagramGrants = new HashSet<>();
    /** Questionnaire answers: member pkey -> (question pkey -> comma list of option pkeys). */
    public final Map<String, Map<String, String>> questionnaire = new HashMap<>();
    public final List<Payment> payments = new ArrayList<>();
    public final Map<String, PreCheckout> preCheckouts = new LinkedHashMap<>();
    /** Phone verification codes sent, newest last; see {@link #lastSmsCode()}. */
    public final List<SmsCode> smsCodes = new ArrayList<>();
    public final List<JSONObject> logs = new ArrayList<>();
    /** Feedback sent with /api/UserComment/Add ({type, member, time, values{content, comeFrom}}). */
    public final List<JSONObject> comments = new ArrayList<>();            // notification access, ad figures, comments...
    /** Data lists from the seed file (type lists, questionnaire, plans, ...). */
    public JSONObject data = new JSONObject();
    /** Functions that need VIP (redirect 1) or a verified phone (redirect 11), from the seed "rules". */
    public final Set<String> vipFunctions = new HashSet<>();
    public final Set<String> phoneFunctions = new HashSet<>();

    private long mSeq = 1000;
    private long mLastMillis;

    // ---- helpers -------------------------------------------------------------------------

    /**
     * Wall-clock time. Read through java.time so that it stays real time when the stand-in runs
     * inside a Robolectric test (which may fake System.currentTimeMillis for the code it loads).
     */
    public static long millis() { return java.time.Clock.systemUTC().millis(); }

    public synchronized String nextKey() { return String.valueOf(++mSeq); }

    /** A strictly increasing clock, so that stored timestamps are unique and sortable. */
    public synchronized long now() {
        long t = millis();
        if (t <= mLastMillis) t = mLastMillis + 1;
        mLastMillis = t;
        return t;
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static int randomInt(int bound) { return RANDOM.nextInt(bound); }

    public static String format(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(new Date(millis));
    }

    public static String dateTime(long millis) { return format(millis, "yyyy-MM-dd HH:mm:ss"); }

    public Member member(String pkey) {
        Member m = pkey == null ? null : members.get(pkey);
        return m == null || m.deleted ? null : m;
    }

    public Member memberByRandomKey(String randomKey) {
        if (randomKey == null || randomKey.isEmpty()) return null;
        for (Member m : members.values()) if (!m.deleted && randomKey.equals(m.randomKey)) return m;
        return null;
    }

    /** A member by pkey or randomKey (the app sends either, depending on the call). */
    public Member memberByKey(String key) {
        Member m = member(key);
        return m != null ? m : memberByRandomKey(key);
    }

    public Member memberByEmail(String email) {
        if (email == null) return null;
        for (Member m : members.values()) if (!m.deleted && email.trim().equalsIgnoreCase(m.email)) return m;
        return null;
    }

    public Member addMember(String email, String password, String name, String gender, String birthday) {
        Member m = new Member();
        m.pkey = nextKey();
        m.randomKey = randomHex(8);
        m.email = email;
        m.password = password;
        m.name = name;
        m.gender = gender == null ? "" : gender;
        m.birthday = birthday == null ? "" : birthday;
        m.createdAt = now();
        members.put(m.pkey, m);
        return m;
    }

    public Token issueToken(Member m) {
        Token t = new Token();
        t.access = randomHex(24);
        t.refresh = randomHex(24);
        t.memberPkey = m.pkey;
        t.expires = millis() + 1209599000L;
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return t;
    }

    public void revokeTokens(String memberPkey) {
        tokens.values().removeIf(t -> t.memberPkey.equals(memberPkey));
        refreshTokens.values().removeIf(t -> t.memberPkey.equals(memberPkey));
    }

    public Photo addPhoto(String ownerPkey, String kind, byte[] bytes) {
        Photo p = new Photo();
        p.id = nextKey();
        p.ownerPkey = ownerPkey;
        p.kind = kind;
        p.bytes = bytes;
        p.created = now();
        photos.put(p.id, p);
        return p;
    }

    public List<Photo> profilePhotos(String ownerPkey) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : photos.values()) if (ownerPkey.equals(p.ownerPkey) && ("profile".equals(p.kind) || "seed".equals(p.kind))) list.add(p);
        return list;
    }

    public ChatMsg addChat(String from, String to, String type, String message, String msgFunction) {
        ChatMsg c = new ChatMsg();
        c.pkey = nextKey();
        c.from = from;
        c.to = to;
        c.type = type;
        c.message = message == null ? "" : message;
        c.msgFunction = msgFunction == null ? "" : msgFunction;
        c.time = now();
        c.date = format(c.time, "yyyy-MM-dd HH:mm:ss.SSS");
        chats.add(c);
        removedChats.remove(from + "|" + to);
        removedChats.remove(to + "|" + from);
        return c;
    }

    public Notice addNotice(String to, String from, String type, String blogPkey, String replyPkey, String text) {
        if (to.equals(from)) return null;
        Notice n = new Notice();
        n.pkey = nextKey();
        n.toPkey = to;
        n.fromPkey = from;
        n.type = type;
        n.blogPkey = blogPkey;
        n.blogReplyPkey = replyPkey == null ? "" : replyPkey;
        n.text = text;
        n.created = now();
        notices.add(n);
        return n;
    }

    public boolean liked(String from, String to) { return Boolean.TRUE.equals(answers.get(from + "|" + to)); }

    public boolean answered(String from, String to) { return answers.containsKey(from + "|" + to); }

    public boolean matched(String a, String b) { return liked(a, b) && liked(b, a); }

    /** True when either side blocked or reported the other. */
    public boolean blockedEither(String a, String b) { return reports.containsKey(a + "|" + b) || reports.containsKey(b + "|" + a); }

    public DatingEvent currentEvent(String memberPkey) {
        DatingEvent last = null;
        for (DatingEvent e : events.values()) if (!e.deleted && !e.inviteOnly && e.userPkey.equals(memberPkey)) last = e;
        return last;
    }

    public SmsCode lastSmsCode() { return smsCodes.isEmpty() ? null : smsCodes.get(smsCodes.size() - 1); }

    /** The code last sent to the given phone number (without country code), or null. */
    public String smsCodeFor(String phone) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) if (smsCodes.get(i).phone.equals(phone)) return smsCodes.get(i).code;
        return null;
    }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * member selection shared by the listings (who a member may see, search criteria, sorting).
 */
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Members {

    private Members() {}

    /** Members "me" may see: not deleted, not me, not blocked or reported either way. */
    public static List<Store.Member> visible(Store store, Store.Member me) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member m : store.members.values()) {
            if (m.deleted || m.pkey.equals(me.pkey) || store.blockedEither(me.pkey, m.pkey)) continue;
            list.add(m);
        }
        return list;
    }

    /**
     * Applies search criteria from the request: gender, ageFrom/ageTo, any choice field (by key),
     * name (contains). Empty values are ignored. Without a gender criterion, members of the other
     * gender are shown to a member whose gender is male or female.
     */
    public static List<Store.Member> search(Req r, Store.Member me, List<Store.Member> in) {
        String gender = r.any("gender", "Gender", "searchGender");
        if (gender.isEmpty() && (me.gender.equalsIgnoreCase("male") || me.gender.equalsIgnoreCase("female"))) {
            gender = me.gender.equalsIgnoreCase("male") ? "female" : "male";
        }
        int ageFrom = parse(r.any("ageFrom", "AgeFrom"), 0);
        int ageTo = parse(r.any("ageTo", "AgeTo"), 200);
        String name = r.any("name", "keyword");
        List<Store.Member> out = new ArrayList<>();
        for (Store.Member m : in) {
            if (m.pkey.equals("0")) continue; // the team account (the app's system chat) is not listed
            if (!gender.isEmpty() && !gender.equalsIgnoreCase("all") && !gender.equalsIgnoreCase(m.gender)) continue;
            int age = parse(Views.age(m.birthday), -1);
            if (age >= 0 && (age < ageFrom || age > ageTo)) continue;
            if (!name.isEmpty() && !m.name.toLowerCase().contains(name.toLowerCase())) continue;
            boolean ok = true;
            for (String[] f : Views.CHOICE_FIELDS) {
                if (f[1].isEmpty()) continue;
                String want = r.str(f[0]);
                if (!want.isEmpty() && !want.equals(m.fields.get(f[0]))) { ok = false; break; }
            }
            if (ok) out.add(m);
        }
        return out;
    }

    private static int parse(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    /** Likes received (for "outstanding" / hot members). */
    public static int likesReceived(Store store, String pkey) {
        int n = 0;
        for (java.util.Map.Entry<String, Boolean> e : store.answers.entrySet()) {
            if (e.getValue() && e.getKey().endsWith("|" + pkey)) n++;
        }
        return n;
    }
}

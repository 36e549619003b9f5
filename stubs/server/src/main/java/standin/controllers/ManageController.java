/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/Manage/Edit (profile fields; blank values arrive as the literal "[EMPTY]").
 */
package standin.controllers;

import standin.Controller;
import standin.StandInServer;
import standin.Views;

import java.util.Map;

public class ManageController extends Controller {

    public ManageController(StandInServer server) {
        super(server);
        on("Edit", Auth.REQUIRED, r -> {
            if (r.params.isEmpty()) return fail("Nothing to update.");
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String v = e.getValue().equalsIgnoreCase("[EMPTY]") ? "" : e.getValue().trim();
                switch (e.getKey()) {
                    case "name":
                        if (v.isEmpty()) return fail("Please enter your name.");
                        r.me.name = v;
                        break;
                    case "profile": r.me.profile = v; break;
                    case "birthday":
                        if (!v.isEmpty() && !v.matches("\\d{4}-\\d{2}-\\d{2}.*")) return fail("Please enter a valid birthday.");
                        r.me.birthday = v.length() >= 10 ? v.substring(0, 10) : v;
                        break;
                    case "gender": r.me.gender = v; break;
                    case "hashtags": r.me.hashtags = new java.util.ArrayList<>(java.util.Arrays.asList(v.isEmpty() ? new String[0] : v.split(","))); break;
                    default:
                        boolean known = false;
                        for (String[] f : Views.CHOICE_FIELDS) if (f[0].equalsIgnoreCase(e.getKey())) { r.me.fields.put(f[0], v); known = true; }
                        if (!known) r.me.settings.put(e.getKey(), v);
                }
            }
            return ok("");
        });
    }

    @Override
    public String name() { return "Manage"; }
}

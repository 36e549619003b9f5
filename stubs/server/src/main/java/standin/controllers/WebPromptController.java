/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * /api/WebPrompt/Get. Prompts come from data.webPrompts = [{webpromptID, action (0 any, 1 app
 * open, 2 re-active, 3 login), actionType, title, url or html}]; each is shown once per member.
 * A prompt with "html" is served by the stand-in at /web/<webpromptID>.
 */
package standin.controllers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import standin.Controller;
import standin.StandInServer;

public class WebPromptController extends Controller {

    public WebPromptController(StandInServer server) {
        super(server);
        on("Get", Auth.OPTIONAL, r -> {
            JSONArray list = store.data.optJSONArray("webPrompts");
            int action = r.integer("action", 0);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                int pa = p.optInt("action", 0);
                if (pa != 0 && pa != action) continue;
                String key = "webPrompt:" + p.optInt("webpromptID");
                if (r.me != null && r.me.settings.containsKey(key)) continue;
                if (r.me != null) r.me.settings.put(key, "1");
                JSONObject rd = ok();
                rd.put("webpromptID", p.optInt("webpromptID"));
                rd.put("actionType", p.optString("actionType", String.valueOf(action)));
                rd.put("title", p.optString("title"));
                rd.put("url", p.has("html") ? server.baseUrl() + "/web/" + p.optInt("webpromptID") : p.optString("url"));
                return rd;
            }
            JSONObject rd = fail("");
            rd.put("url", "");
            return rd;
        });
    }

    @Override
    public String name() { return "WebPrompt"; }
}

/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers:
 * base of the controllers. Each controller answers "/api/<Controller>/<Action>"; an action returns
 * the resultDict, which the server wraps as {"resultDict": {...}}.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class Controller {

    public enum Auth { NONE, OPTIONAL, REQUIRED }

    public interface Action {
        JSONObject run(Req r) throws Exception;
    }

    protected final StandInServer server;
    protected final Store store;
    protected final Views views;
    final Map<String, Action> mActions = new HashMap<>();
    final Map<String, Auth> mAuth = new HashMap<>();

    protected Controller(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = server.views;
    }

    /** The controller segment of the URL, e.g. "Chat". */
    public abstract String name();

    /** Registers an action; matching of names is case-insensitive. */
    protected void on(String action, Auth auth, Action a) {
        mActions.put(action.toLowerCase(), a);
        mAuth.put(action.toLowerCase(), auth);
    }

    // ---- shared reply helpers ------------------------------------------------------------

    protected JSONObject ok() throws JSONException { return Rd.ok(""); }

    protected JSONObject ok(String message) throws JSONException { return Rd.ok(message); }

    protected JSONObject fail(String message) throws JSONException { return Rd.fail(message, 0); }

    protected JSONObject fail(String message, int redirect) throws JSONException { return Rd.fail(message, redirect); }

    /** null when the member may use the function, else the failure reply (VIP: redirect 1; phone: redirect 11). */
    protected JSONObject gate(Store.Member me, String function) throws JSONException { return Rd.gate(store, me, function); }
}

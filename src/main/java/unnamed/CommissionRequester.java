/*
 * Turns a JSON array of commission groups into CommissionGroup, CommissionItem and SlabTier
 * objects, stores them in AppData.commissions and reports "COMM" to the callback. getInstance
 * keeps one shared requester, request hands the call to the base sendRequest, and onResponse
 * parses the reply. Groups, items and slabs are built in one nested pass, so each group's items
 * and each item's slabs sit next to each other in the shared lists, in reply order. Any parse
 * failure reports "ERROR" and logs the last request key with the raw reply.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the commission groups into AppData.commissions and reports "COMM". Items and slabs go
 * into one list each, shared by all groups and items, in the order CommActivity reads them.
 */
public class CommissionRequester extends StatusApiClient {
    /**
     * Created lazily by getInstance; later calls reuse the requester built with the first context
     * passed.
     */
    public static CommissionRequester instance = null;

    public CommissionRequester(Context context) {
        super(context);
    }

    public static CommissionRequester getInstance(Context context) {
        if (instance == null) {
            instance = new CommissionRequester(context);
        }
        return instance;
    }

    public void request(ResultCallback callback, String url, Map<String, String> params) {
        sendRequest(callback, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            // An empty body, the literal "null" or an empty array means no data and reports "ELSE"
            // before any parsing; a null response throws here and ends in the catch as "ERROR".
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
                return;
            }
            List<CommissionGroup> groups = new ArrayList<>();
            List<CommissionItem> items = new ArrayList<>();
            List<SlabTier> slabs = new ArrayList<>();
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                CommissionGroup group = new CommissionGroup();
                group.title = g.getString("title");
                group.subtitle = g.getString("subtitle");
                // Example: with two groups of 3 and 2 items, the shared list ends with 5 entries,
                // and the second group's items are at indices 3 and 4.
                group.items = items;
                JSONArray gi = g.getJSONArray("items");
                group.itemCount = gi.length();
                for (int j = 0; j < gi.length(); j++) {
                    JSONObject o = gi.getJSONObject(j);
                    CommissionItem item = new CommissionItem();
                    item.providerName = o.getString("providerName");
                    item.value = o.getString("value");
                    item.percent = o.getBoolean("isPercent");
                    item.slabbed = o.getBoolean("isSlabbed");
                    // Slabs are appended for every item whatever isSlabbed holds, so slab counts
                    // of 2, 0 and 3 put the third item's slabs at indices 2 to 4.
                    item.slabs = slabs;
                    JSONArray si = o.getJSONArray("slabs");
                    item.slabCount = si.length();
                    // A missing key or a wrong type in any slab throws, and the whole reply is
                    // reported as "ERROR".
                    for (int k = 0; k < si.length(); k++) {
                        SlabTier slab = new SlabTier();
                        slab.from = si.getJSONObject(k).getString("from");
                        slab.to = si.getJSONObject(k).getString("to");
                        slab.amount = si.getJSONObject(k).getString("amount");
                        slab.percent = si.getJSONObject(k).getBoolean("isPercent");
                        slabs.add(slab);
                    }
                    items.add(item);
                }
                groups.add(group);
            }
            // The old value is replaced only after the whole array has parsed, so a failure leaves
            // it unchanged.
            AppData.commissions = groups;
            callback.onResult("COMM", "Load");
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            // The logged exception carries the request key and raw reply in place of the caught
            // one.
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}

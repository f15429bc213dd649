// Stand-in for the maker SDK's cm.lib.core.in.ICMJson: an object filled from a JSON object.
package cm.lib.core.in;

import org.json.JSONObject;

public interface ICMJson {
    void Deserialization(JSONObject jsonObject);
}

// Stand-in for Firebase Remote Config's ConfigContainer (obfuscated w8.e_2): d = ABT experiments.
package w8;

import org.json.JSONArray;

public class e_2 {
    public JSONArray d;
    public e_2(JSONArray d) { this.d = d; }
}

// Stand-in for Fabric Answers' custom event (not rebuilt): a name with attributes.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ls {
    final String name;
    final Map<String, String> attributes = new LinkedHashMap<>();

    public ls(String name) {
        this.name = name;
    }

    public ls a(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}

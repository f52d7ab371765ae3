// Stand-in for the ads SDK flag store; no flag is set.
package adsconfig;

import java.util.HashMap;
import java.util.Map;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Map<Object, Object> flags = new HashMap<>();
}

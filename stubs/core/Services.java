// Stands in for the GMS ads internal service registry (zzt): only the intent helper is read.
package core;

import share.IntentHelper;

public class Services {
    public static final Services instance = new Services();

    public final IntentHelper intentHelper = new IntentHelper();
}

// Stands in for androidx.preference's package-private PreferenceInflater; hands on to the real one.
package app.prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.preference.PreferenceAccess;
import androidx.preference.PreferenceGroup;

public class PreferenceXmlInflater {

    public final Context context;
    public final PreferenceController controller;

    public PreferenceXmlInflater(Context context, PreferenceController controller) {
        this.context = context;
        this.controller = controller;
    }

    /** Inflates the preference xml; its root is a PreferenceScreen. */
    public PreferenceGroup inflate(XmlResourceParser parser) {
        return (PreferenceGroup) PreferenceAccess.inflate(context, controller.manager, parser);
    }
}

// Stands in for the GMS ads intent launcher (zzs): starts the intent.
package share;

import android.content.Context;
import android.content.Intent;

public class IntentHelper {
    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }
}

// Stand-in for startup.hook.StartupHook, an outside class that MainActivity calls first in onCreate; no file
// of the project and no served library holds it. Only the called member; it does nothing.
package startup.hook;

import android.app.Activity;

public final class StartupHook {

    private StartupHook() {
    }

    public static void onActivityCreate(Activity activity) {
    }
}

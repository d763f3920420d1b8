// Stand-in for the ad service, which can't be had here: it shows no ad and lets the screen run.
package world.snacks.hub;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Pizza {

    public static void Interstial_Counted(Activity activity) {
    }

    public static void Native(Activity activity, RelativeLayout container, int type) {
    }
}

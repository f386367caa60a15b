package mobi.androidx.support.ui.widget;

import android.app.Activity;
import android.widget.Toast;

/** Stand-in for the wallpaper SDK (not the real one): the open tips are a toast. */
public class SystemWallPaperPage {

    public static class Companion {
        public static void showOpenTips(Activity activity) {
            Toast.makeText(activity, "设置壁纸后即可使用", Toast.LENGTH_SHORT).show();
        }
    }
}

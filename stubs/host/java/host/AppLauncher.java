package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.xqz.ol.ma.fd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Host stand-in (not a device): starts the backend stand-in, launches MainActivity under
 * Robolectric as the launcher intent does, lets the app load, and prints what the home screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.PORT);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // the device: a phone with a camera
            shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                    .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                tabs.append(i == 0 ? "" : " | ").append(((TextView) tab.getCustomView().findViewById(R.id.tv_des)).getText());
            }
            NewMainFragment home = activity.mainFragment;
            System.out.println("tabs:      " + tabs);
            System.out.println("money:     " + shown(home.tv_money) + " " + home.tv_withdraw.getText());
            System.out.println("sign:      " + shown(home.tvSign));
            System.out.println("countdown: " + shown(home.topCleanView.countDownView));
        } finally {
            server.stop();
        }
    }

    private static String shown(TextView view) {
        return view.getText() + (view.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)");
    }
}

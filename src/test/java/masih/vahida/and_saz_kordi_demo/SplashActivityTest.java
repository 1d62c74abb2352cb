/*
 * Drives SplashActivity through a premium launch, online and offline ad launches, and a back
 * press. It reads the results from the main looper's clock, the started intent and log lines
 * tagged Splash Activity. The premium flag in shared preferences and the network state choose the
 * path.
 */
package masih.vahida.and_saz_kordi_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.animation.RotateAnimation;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the app as Android's launcher does and gives the splash focus and 2.5 seconds. */
    private SplashActivity launch() {
        // Starts from the manifest's launcher intent and checks that it names SplashActivity, so a
        // changed launcher entry fails every test.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher)
                .setup().windowFocusChanged(true).get();
        // Delayed posts run only as this looper clock is advanced. Nothing may open by 1.9 s, and
        // the next 0.6 s must bring the switch, which bounds the splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return splash;
    }

    private static void assertMainActivityOpened(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
        // Shows that the splash called finish, so it is not left behind MainActivity.
        assertTrue(splash.isFinishing());
    }

    /**
     * Keeps the log order, which the ad tests compare exactly.
     */
    private static List<String> splashLog(String prefix) {
        return ShadowLog.getLogsForTag("Splash Activity").stream()
                .map(item -> item.msg).filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void premiumUserGoesStraightToMainActivityWhileTheImageTurns() {
        // commit writes synchronously, so the flag is stored before the activity is built.
        app.getSharedPreferences("sazarabidat", Context.MODE_PRIVATE).edit()
                .putBoolean("arabiactdat", true).commit();

        SplashActivity splash = launch();

        assertMainActivityOpened(splash);
        assertTrue(splash.findViewById(R.id.Splash_Loading_Image).getAnimation()
                instanceof RotateAnimation);
        // containsAll ignores order and extra steps, so only the start, the first step and the
        // full turn are required.
        assertTrue(splashLog("Rotated").containsAll(List.of("Rotated 0.0", "Rotated 10.0", "Rotated 360.0")));
        assertEquals(List.of(), splashLog("Interstitial"));
    }

    @Test
    public void userWithoutPremiumOnlineSeesTheAdThenMainActivity() {
        SplashActivity splash = launch();

        // InterstitialAd reports a load while a network is connected and closes at once when
        // shown, so both events fall inside launch()'s 2.5 s.
        assertEquals(List.of("Interstitial Ad loaded", "Interstitial Ad closed"), splashLog("Interstitial"));
        assertMainActivityOpened(splash);
    }

    @Test
    public void userWithoutPremiumOfflineGetsNoAdButMainActivityAllTheSame() {
        // With no active network, InterstitialAd reports a network error instead of a load.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        SplashActivity splash = launch();

        assertEquals(List.of("Interstitial Ad Failed"), splashLog("Interstitial"));
        assertMainActivityOpened(splash);
    }

    @Test
    public void backWhileTheSplashShowsStopsTheTurningImage() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Runs the rest of the lifecycle before counting, so any teardown in onPause, onStop or
        // onDestroy has taken effect.
        controller.pause().stop().destroy();
        int rotations = splashLog("Rotated").size();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // An unchanged count after another second means no rotation step was logged after destroy.
        assertEquals(rotations, splashLog("Rotated").size());
    }
}

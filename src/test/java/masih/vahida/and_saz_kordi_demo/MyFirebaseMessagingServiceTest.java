/*
 * Checks under Robolectric that the manifest registers MyFirebaseMessagingService for Firebase
 * messaging events, and that a token refresh it receives goes to the debug log.
 */
package masih.vahida.and_saz_kordi_demo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void newTokenIsLogged() {
        Context app = RuntimeEnvironment.getApplication();
        // Asks which of this app's own services accept the messaging event action, so a missing or
        // renamed manifest entry fails the test.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), handlers.get(0).serviceInfo.name);
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // Delivers the refresh through the service's own intent handling, as Firebase would,
        // rather than by calling a callback directly.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", "token-123"));

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertEquals("Refreshed token: token-123", item.msg);
    }
}

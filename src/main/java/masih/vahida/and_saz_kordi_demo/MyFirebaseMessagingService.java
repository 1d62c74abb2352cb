package masih.vahida.and_saz_kordi_demo;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG = "MyFirebaseMessagingService";

    public MyFirebaseMessagingService() {
    }


    /**
     * Called when a new FCM registration token is generated for this app instance.
     */
    @Override
    public void onNewToken(String token) {
        // The new token is only written to the debug log; nothing here stores or sends it.
        Log.d(TAG, "Refreshed token: " + token);
    }
}

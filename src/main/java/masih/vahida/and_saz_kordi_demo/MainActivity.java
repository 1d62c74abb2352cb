package masih.vahida.and_saz_kordi_demo;

import android.app.Activity;

/** The screen that SplashActivity opens once the splash is done. */
public class MainActivity extends Activity {
}

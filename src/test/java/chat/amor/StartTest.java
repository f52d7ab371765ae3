package chat.amor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import chat.amor.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensLogin() throws Exception {
        Activity activity = Hosts.launch();
        assertTrue(activity instanceof LoginActivity);
    }
}

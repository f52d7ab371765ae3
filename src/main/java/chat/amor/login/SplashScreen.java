/*
 * Opens LoginActivity right away and finishes itself, so pressing back from the login screen does
 * not return here.
 */
package chat.amor.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, LoginActivity.class);
        startActivity(main);
        finish();
    }
}

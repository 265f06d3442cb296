/*
 * When the button is pressed, stores whatever is typed in the two fields and opens MainActivity.
 * No input is checked, so an empty field is stored as an empty string.
 */
package com.lorbefen.sportsmanfriend.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbefen.sportsmanfriend.R;
import com.lorbefen.sportsmanfriend.SharedPreferencesHelperClass;

/**
 * Sign-in screen. The login and password are kept as "userLogin" and "userPassword", which the
 * chat screens read.
 */
public class SingInSingUpActivity extends AppCompatActivity {
    private EditText phoneED;
    private EditText passwordED;
    private Button btnSingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singinsingup);
        phoneED = findViewById(R.id.phoneED);
        passwordED = findViewById(R.id.passwordED);
        btnSingIn = findViewById(R.id.btnSingIn);

        // The text of the phone field is stored as the login.
        btnSingIn.setOnClickListener(v -> {
            SharedPreferencesHelperClass.setStringVar(this, "userLogin", phoneED.getText().toString());
            SharedPreferencesHelperClass.setStringVar(this, "userPassword", passwordED.getText().toString());
            // This activity is not finished, so it stays beneath MainActivity on the task's stack.
            startActivity(new Intent(this, MainActivity.class));
        });
    }
}

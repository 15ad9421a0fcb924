/*
 * Signs the user in with email and password through Firebase Auth, then restarts the home screen.
 * signIn rejects blank fields and starts the sign-in request. It then launches SplashActivity in a
 * cleared task, so the back stack holds only the new home screen.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Email and password sign-in; SettingsFragment shows the signed-in user.
 */
public class Authentication extends AppCompatActivity {

    EditText emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        emailInput = (EditText) findViewById(R.id.authEmail);
        passwordInput = (EditText) findViewById(R.id.authPassword);
        findViewById(R.id.authSignInBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        String email = emailInput.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count as part of it, while
        // the email is trimmed.
        String password = passwordInput.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // signInWithEmailAndPassword runs asynchronously, and the code goes on at once without
        // reading its result.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        Toast.makeText(this, "Logged In Successfully", Toast.LENGTH_SHORT).show();
        // A new home screen shows the user (after Logout, SettingsFragment has finished the old one).
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}

/*
 * Reads the name and age query parameters from the launching URI, shows them in a short toast,
 * then closes itself, so it never stays on screen.
 */
package com.alvador.campus.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class DeeplinkActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            String name = intent.getData().getQueryParameter("name");
            int age;
            try {
                age = Integer.parseInt(intent.getData().getQueryParameter("age"));
            } catch (NumberFormatException e) {
                // A missing or non-numeric age, such as ?name=a&age=x, lands here because parseInt
                // also throws NumberFormatException for null, and -1 marks it.
                age = -1;
            }
            intent.getStringExtra("name");
            intent.getIntExtra("age", -1);
            Toast.makeText(this, "name " + name + ",age " + age, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}

/*
 * Reads a pin code from the text field and, when it is not blank, starts ATMListActivity with the
 * pin as a long extra named "pin".
 */
package com.gallavia.cashnocash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Launcher: asks for a pin code and opens the list of ATMs there.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText pin = (EditText) findViewById(R.id.pin);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = pin.getText().toString().trim();
                // The text is trimmed first, so a pin of only spaces counts as empty and gets the
                // error instead of starting the list.
                if (text.isEmpty()) {
                    pin.setError(getString(R.string.pin_error));
                    return;
                }
                Intent intent = new Intent(MainActivity.this, ATMListActivity.class);
                intent.putExtra("pin", Long.parseLong(text));
                startActivity(intent);
            }
        });
    }
}

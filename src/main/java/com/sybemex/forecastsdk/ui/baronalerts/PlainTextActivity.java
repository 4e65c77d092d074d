package com.sybemex.forecastsdk.ui.baronalerts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybemex.forecastsdk.R;

/**
 * Shows the text it is handed ("text"), under the caption it is handed ("caption") as its title.
 */
public class PlainTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_text);
        // Either extra may be absent, in which case getStringExtra gives null.
        setTitle(getIntent().getStringExtra("caption"));
        ((TextView) findViewById(R.id.plain_text)).setText(getIntent().getStringExtra("text"));
    }
}

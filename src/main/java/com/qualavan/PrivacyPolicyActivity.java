/*
 * Shows the privacy policy text from a string resource in a screen whose back image acts like the
 * system back key.
 */
package com.qualavan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.Utils.TypefaceManager;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtPrivacyPolicy)
    TextView txtPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        // Binding runs after setContentView, because the views are looked up in the content set
        // there.
        ButterKnife.bind(this);

        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        txtPrivacyPolicy.setText(getResources().getString(R.string.privacy_policy));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no override of back in this class, this closes the screen and returns to
                // the one that opened it.
                onBackPressed();
            }
        });
    }
}

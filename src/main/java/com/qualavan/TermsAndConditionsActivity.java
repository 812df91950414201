/*
 * Shows the terms and conditions text from a string resource, with a back image that calls
 * onBackPressed to leave the screen.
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

public class TermsAndConditionsActivity extends AppCompatActivity {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTermsAndConditions)
    TextView txtTermsAndConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_conditions_activity);
        // ButterKnife needs the content view set first, since it finds the image and text view
        // inside it.
        ButterKnife.bind(this);

        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        txtTermsAndConditions.setText(getResources().getString(R.string.terms_and_conditions));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no override of back in this class, this does the same as the system back
                // key.
                onBackPressed();
            }
        });
    }
}

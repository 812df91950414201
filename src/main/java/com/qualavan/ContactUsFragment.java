/*
 * Shows a screen with a title and three tappable rows: two open the privacy policy and terms
 * screens, and the third opens a messaging app. The isContactUs flag travels from newInstance
 * through the fragment arguments to onCreate, which reads it before onCreateView picks the title
 * text. onCreate also casts the host to DashboardActivity to hide its action icons, so any other
 * host makes that cast throw.
 */
package com.qualavan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.Utils.TypefaceManager;

public class ContactUsFragment extends Fragment {

    @BindView(R.id.llSms)
    LinearLayout llSms;
    /**
     * Defaults to true, so a fragment created without arguments shows the contact title.
     */
    boolean isContactUs = true;

    @BindView(R.id.lltPrivacyPolicy)
    LinearLayout lltPrivacyPolicy;
    @BindView(R.id.lltTermsOfService)
    LinearLayout lltTermsOfService;
    @BindView(R.id.lblTitle)
    TextView lblTitle;

    /**
     * The "isContactUs" key must match the one read back in onCreate(Bundle).
     */
    public static ContactUsFragment newInstance(boolean isContactUs) {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isContactUs", isContactUs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; then the
        // default above stays.
        if (getArguments() != null) {
            isContactUs = getArguments().getBoolean("isContactUs");
        }
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.content_contact_us, container, false);
        // Binding must come before the next lines, since lblTitle and the three rows stay null
        // until it fills them from this view.
        ButterKnife.bind(this, view);

        // Applies the regular typeface to the text views inside the inflated layout, before the
        // title text is set.
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);
        // Example: newInstance(false) leaves isContactUs false here, so the title reads "NEED
        // HELP?".
        lblTitle.setText(isContactUs ? "CONTACT US" : "NEED HELP?");

        lltPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while starting the screen is printed and the tap does nothing
                // more.
                try {
                    Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                    ContactUsFragment.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lltTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
                    ContactUsFragment.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Uri.fromParts builds an sms: URI with the number as its scheme-specific part. As with the
        // two links above, a failure (no app for sms: on the device) is only logged.
        llSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.fromParts("sms", "5555550100", null));
                try {
                    ContactUsFragment.this.startActivity(smsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }
}

/*
 * Asks the Branch library for a short link when the view is created, shows it in a text view and
 * stores it in referralLink; the invite button shares a fixed message followed by that link
 * through the system chooser. Creating the fragment casts its host to DashboardActivity to hide
 * the action icons, so any other host makes that cast throw.
 */
package com.qualavan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.Utils.TypefaceManager;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class ShareFragment extends Fragment {


    @BindView(R.id.txtReferralLink)
    TextView txtReferralLink;
    @BindView(R.id.btnInviteFriends)
    Button btnInviteFriends;
    /**
     * Starts empty and is set only when link creation succeeds, so a tap before that, or after a
     * failure, shares the message with nothing after it.
     */
    String referralLink = "";

    public static ShareFragment newInstance() {
        // The arguments bundle is empty; nothing in this class reads it back.
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.content_share, container, false);
        ButterKnife.bind(this, view);

        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        LinkProperties metadata = new LinkProperties();
        // The link is built with default, empty link properties; the callback can run after this
        // method returns, and on error it leaves the text view and referralLink unchanged.
        new BranchUniversalObject().generateShortUrl(getActivity(), metadata, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.i("BRANCH SDK", "got my Branch link to share: " + url);
                    referralLink = url;
                    txtReferralLink.setText(referralLink);
                }
            }
        });

        btnInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Example Wellness provides concierge IV hydration; a fast, convenient, and effective treatment to help you feel great again.\n\n"+referralLink);
                sendIntent.setType("text/plain");
                // createChooser makes the system show its app picker each time instead of using a
                // default share app.
                ShareFragment.this.startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        return view;
    }
}

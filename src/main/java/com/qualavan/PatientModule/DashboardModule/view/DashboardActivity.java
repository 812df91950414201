/*
 * Every fragment change in this activity goes through switchFragment, used by the drawer, the cart
 * icon and onCreate, and each call decides whether the change goes on the back stack.
 * onBackPressed closes the drawer first and otherwise lets the fragment back stack unwind,
 * emptying it when the package list is showing. onNewIntent and onStart work together so the
 * Branch session starts with the data of the latest intent.
 */
package com.qualavan.PatientModule.DashboardModule.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseAppCompatActivity;
import com.qualavan.ContactUsFragment;
import com.qualavan.LoginSignUpActivity;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.PatientModule.DashboardModule.interactor.DashboardInteractor;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryFragment;
import com.qualavan.PatientModule.PackageDetail.view.PackageDetailFragment;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity;
import com.qualavan.R;
import com.qualavan.ShareFragment;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.di.ComponentHolder;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

/**
 * The patient home, built like NurseDashboardActivity: a drawer, the cart
 * icon in the toolbar, and contentPanel, which hosts every patient fragment. The package list is
 * the home fragment.
 */
public class DashboardActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(R.id.lltDashboardMain)
    CoordinatorLayout lltDashboardMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.imgCart)
    ImageView imgCart;

    DashboardInteractor interactor;

    /**
     * The context is cast to DashboardActivity, so any other Context throws ClassCastException.
     */
    public static void switchFragment(Context context, Fragment fragment, boolean addToBackStack) {
        // The transaction always replaces, so only one fragment sits in contentPanel at a time,
        // and commit is asynchronous, so the new fragment is not yet present when this method
        // returns.
        FragmentTransaction transaction = ((DashboardActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentPanel, fragment);

        // Every entry is named with the same app_name string, so entries cannot be told apart by
        // name.
        if (addToBackStack)
            transaction.addToBackStack(context.getResources().getString(R.string.app_name));

        transaction.commit();
    }

    /**
     * Shows or hides the toolbar icons. The null check allows calls before the views are bound.
     */
    public void setActionIconsVisible(boolean visible) {
        if (imgCart != null) {
            // INVISIBLE rather than GONE keeps the icon's space in the toolbar, so the layout does
            // not shift.
            imgCart.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            imgCart.setClickable(visible);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        AppUtils.hideSoftKeyboard(DashboardActivity.this);
        // Only the package list is switched in without a back stack entry; history, share and
        // contact us are stacked, profile opens its own activity and logout asks first.
        switch (item.getItemId()) {
            case R.id.nav_packages:
                switchFragment(DashboardActivity.this, PackageDetailFragment.newInstance(), false);
                break;
            case R.id.nav_history:
                switchFragment(DashboardActivity.this, PatientOrderHistoryFragment.newInstance(), true);
                break;
            case R.id.nav_share:
                switchFragment(DashboardActivity.this, ShareFragment.newInstance(), true);
                break;
            case R.id.nav_contact_us:
                switchFragment(DashboardActivity.this, ContactUsFragment.newInstance(true), true);
                break;
            case R.id.nav_profile:
                startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
                break;
            case R.id.nav_logout:
                showLogoutDialog();
                break;
        }
        // The drawer is closed for every item, and returning true marks the item as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Logout");
        dialog.setMessage("Are you sure you want to log out?");
        dialog.setCancelable(true);
        dialog.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The user data is cleared before LoginSignUpActivity starts, and finish removes
                // the dashboard after it.
                AppUtils.clearUserData(DashboardActivity.this);
                Intent in = new Intent(DashboardActivity.this, LoginSignUpActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                dialogInterface.cancel();
                finish();
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            AppUtils.hideSoftKeyboard(DashboardActivity.this);
            drawer.closeDrawer(Gravity.START);
        } else {
            // On the home list, back drops whatever is stacked and then leaves.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentPanel);
            // For example, with history opened (one stacked entry) and then packages chosen from
            // the drawer (not stacked), the package list shows with one entry left, and that entry
            // is dropped here.
            if (currentFragment instanceof PackageDetailFragment) {
                FragmentManager fm = getSupportFragmentManager();
                // popBackStack only queues the pop, so the count in the condition stays the same
                // during the loop and one pop is queued per entry: three entries give three pops.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_dashboard_activity);
        ButterKnife.bind(DashboardActivity.this);
        // Injection follows binding; the home fragment switch below runs on every creation,
        // including a recreation, so it replaces whatever fragment the fragment manager restored.
        ComponentHolder.getComponent().injectDashboardActivity(this);

        TypefaceManager.createRegular(DashboardActivity.this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The toggle wires the toolbar's navigation button to the drawer; syncState sets the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(DashboardActivity.this);

        // The home list is not put on the back stack.
        switchFragment(DashboardActivity.this, PackageDetailFragment.newInstance(), false);

        // The cart is stacked, so back returns to the fragment shown before it.
        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(DashboardActivity.this, CartCheckoutFragment.newInstance(), true);
            }
        });
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes onStart's getIntent read the latest link data instead of
        // that of the launching intent.
        this.setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Branch is given this intent's data URI on each start; the result is only logged, and any
        // exception is printed and ignored.
        try {
            // Branch init
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        Log.i("BRANCH SDK", referringParams.toString());
                    } else {
                        Log.i("BRANCH SDK", error.getMessage());
                    }
                }
            }, this.getIntent().getData(), this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Hosts the nurse dashboard, swapping fragments into contentPanel through showFragment as drawer
 * items and toolbar buttons are tapped. The cart and add-package buttons open checkout or package
 * detail for the shared static orderId, read at click time. On create it asks for fine location;
 * once granted, locationTask reports fixes to onLocation, which stores the first non-null one in
 * AppUtils and stops updates, and MyLocationService runs until onDestroy. Logout clears user data
 * and opens the login screen, and onStart starts a Branch session using the current intent's data.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ActivityCompat;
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
import com.qualavan.LocationDataModel;
import com.qualavan.LoginSignUpActivity;
import com.qualavan.NurseModule.NurseDashboard.actions.DashboardActions;
import com.qualavan.NurseModule.OrderHistoryDetail.view.CommonOrderHistoryFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.NurseModule.PackageDetailNurse.view.PackageDetailFragment;
import com.qualavan.R;
import com.qualavan.Service.MyLocationService;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself both as the drawer's item listener and as the LocationDataModel callback in
 * onCreate.
 */
public class NurseDashboardActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationDataModel.LocationCallback {
    /**
     * The bound view fields are null until ButterKnife.bind runs in onCreate.
     */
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
    @BindView(R.id.imgAddPackage)
    ImageView imgAddPackage;
    /**
     * Static, so it is shared by every instance and kept for the life of the process; "-1" is the
     * value before anything assigns it.
     */
    public static String orderId = "-1";
    ApiClient dataManager;
    EventBus eventBus;
    String userId;
    private LocationDataModel locationTask;
    private ArrayList<Object> pendingItems;

    DashboardActions actions = new DashboardActions();

    /**
     * The context must be a NurseDashboardActivity, or the cast throws ClassCastException. The
     * call replaces whatever is in contentPanel. With isAddtoBackstack true, Back undoes the
     * replace; otherwise the old fragment cannot be returned to. commit() throws
     * IllegalStateException once the activity has saved its state.
     */
    public static void showFragment(Context context, Fragment fragment, boolean isAddtoBackstack) {
        FragmentTransaction transaction = ((NurseDashboardActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentPanel, fragment);

        if (isAddtoBackstack)
            transaction.addToBackStack(context.getResources().getString(R.string.app_name));

        transaction.commit();
    }

    @Override
    public void onLocation(Location location) {
        // A null fix is ignored and updates keep running. After the first real fix updates stop,
        // so AppUtils keeps that single position.
        if (null != location) {
            AppUtils.latitude = location.getLatitude();
            AppUtils.longitude = location.getLongitude();
            locationTask.stopLocationUpdates();
        }
    }

    /**
     * INVISIBLE keeps each button's space in the toolbar, so other views do not shift. The null
     * checks allow calls before binding.
     */
    public void updateActionButtons(boolean isCart, boolean isAdd) {
        if (imgCart != null) {
            imgCart.setVisibility(isCart ? View.VISIBLE : View.INVISIBLE);
            imgCart.setClickable(isCart);
        }
        if (imgAddPackage != null) {
            imgAddPackage.setVisibility(isAdd ? View.VISIBLE : View.INVISIBLE);
            imgAddPackage.setClickable(isAdd);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        DrawerLayout drawer;
        AppUtils.hideSoftKeyboard(NurseDashboardActivity.this);
        switch (id) {
            case R.id.nav_dashboard:
                // The dashboard is not added to the back stack and history is, so Back from
                // history returns to the fragment shown before it.
                showFragment(NurseDashboardActivity.this, NurseDashboardFragment.newInstance(), false);
                break;
            case R.id.nav_history:
                showFragment(NurseDashboardActivity.this, CommonOrderHistoryFragment.newInstance(), true);
                break;
            case R.id.nav_logout:
                // Nothing changes until the user confirms in the dialog.
                showLogoutDialog();
                break;
        }
        // This finds the same view as the bound drawer field. The drawer closes for every item,
        // logout included, while its dialog stays up. Returning true marks the item as selected.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Logout");
        dialog.setMessage("Are you sure you want to log out?");
        // Back or an outside tap dismisses the dialog without logging out.
        dialog.setCancelable(true);
        dialog.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                // User data is cleared before the login screen starts. finish() then removes the
                // dashboard so it is not left behind the login screen.
                AppUtils.clearUserData(NurseDashboardActivity.this);
                Intent in = new Intent(NurseDashboardActivity.this, LoginSignUpActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                paramDialogInterface.cancel();
                finish();
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialog.create().show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets the support FragmentActivity route results to fragments that started
        // the requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open, Back only closes it and never navigates.
        if (drawer.isDrawerOpen(Gravity.START)) {
            AppUtils.hideSoftKeyboard(NurseDashboardActivity.this);
            drawer.closeDrawer(Gravity.START);
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentPanel);
            // Entries can remain when the dashboard was picked from the drawer over history,
            // because history was added to the back stack and the dashboard replaced it without an
            // entry.
            if (currentFragment instanceof NurseDashboardFragment) {
                FragmentManager fm1 = getSupportFragmentManager();
                // fm1.getBackStackEntryCount() is evaluated again on every pass, not once before the loop.
                for (int i = 0; i < fm1.getBackStackEntryCount(); ++i) {
                    // popBackStack only queues the pop, so the count does not drop during the
                    // loop. With two entries, two pops are queued.
                    fm1.popBackStack();
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind; otherwise the required views are not
        // found and binding throws.
        setContentView(R.layout.nurse_dashboard_activity);
        ButterKnife.bind(NurseDashboardActivity.this);

        dataManager = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        // Created before the permission request so that onRequestPermissionsResult and onLocation
        // find it set.
        locationTask = new LocationDataModel(this, this);
        // The answer arrives in onRequestPermissionsResult, which starts the location updates if granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        pendingItems = new ArrayList<>();

        // Runs after the layout is set, so it reaches the text views under the content root.
        TypefaceManager.createRegular(NurseDashboardActivity.this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Read once; later changes to the stored user info are not seen by this activity.
        userId = PrefsHelper.getUserInfo(NurseDashboardActivity.this).getUserId();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(NurseDashboardActivity.this);

        // This first dashboard has no back-stack entry, so Back from it leaves the activity.
        showFragment(NurseDashboardActivity.this, NurseDashboardFragment.newInstance(), false);

        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId is read when the button is clicked, so changes made after onCreate are
                // used.
                Log.e("TAG", "NurseDashboardActivity ORDER_ID "+orderId);
                showFragment(NurseDashboardActivity.this, CartCheckoutFragment.newInstance(orderId), true);
            }
        });
        imgAddPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same static orderId as the cart button, also read at click time.
                showFragment(NurseDashboardActivity.this, PackageDetailFragment.newInstance(orderId), true);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started when permission was granted. Stopping a service that is not
        // running has no effect.
        stopService(new Intent(this, MyLocationService.class));
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // Later getIntent() calls, such as the one in onStart, then see the newest intent's data.
        this.setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Proceeds only when the location permission was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (null == locationTask) {
                // Recreated only if missing, so the instance from onCreate is normally reused.
                locationTask = new LocationDataModel(NurseDashboardActivity.this, this);
            }
            locationTask.startLocationUpdates();
            // Started on each grant, so a repeat grant sends another start to the same service.
            startService(new Intent(NurseDashboardActivity.this, MyLocationService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception is printed, and onStart still returns normally.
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


    @Override
    public void onStop() {
        super.onStop();
    }

}

/*
 * The doctor-side home screen is a drawer activity whose single content area, contentPanel, swaps
 * between the dashboard and order-history fragments through the static replaceFragment. onCreate
 * binds the views, styles the text, reads the ApiClient and the stored userId, wires the drawer
 * toggle and navigation listener, and then shows the dashboard. Drawer picks either route to
 * replaceFragment or open a logout dialog that clears user data and returns to login. Back closes
 * an open drawer before doing anything else. onStart starts a Branch session from the current
 * intent's data, which onNewIntent keeps up to date.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseAppCompatActivity;
import com.qualavan.DoctorModule.OrderHistoryDetail.view.CommonOrderHistoryFragment;
import com.qualavan.LoginSignUpActivity;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DoctorDashboardActivity extends BaseAppCompatActivity
        implements  NavigationView.OnNavigationItemSelectedListener
{
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    /**
     * appInstance and userId are both filled in onCreate, before the first fragment is shown.
     */
    ApiClient appInstance;
    String userId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lltDashboardMain)
    CoordinatorLayout lltDashboardMain;


    /**
     * Because the field is static, one value is shared by every instance and survives this
     * activity being finished or recreated within the same process.
     */
    public static String selectedOrderId = "-1";

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * context must be a DoctorDashboardActivity or the cast throws ClassCastException. The
     * fragment goes into contentPanel, and a back-stack entry named after the app is added only
     * when addToBackStack is true.
     */
    public static  void replaceFragment(Context context, Fragment fragment, boolean addToBackStack)
    {
        FragmentTransaction transaction = ((DoctorDashboardActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentPanel, fragment);

        if (addToBackStack)
        {
            transaction.addToBackStack(context.getResources().getString(R.string.app_name));
        }

        // commit() schedules the transaction rather than running it at once, so the new fragment
        // is not yet in contentPanel when this method returns.
        transaction.commit();
    }

    public void onStateChanged(boolean isCart, boolean isAdd) {};

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
            switch (item.getItemId())
            {
                // The dashboard replaces without a back-stack entry while history adds one, so
                // Back from history returns to the dashboard.
                case R.id.nav_dashboard:
                    replaceFragment(this, DoctorDashboardFragment.newInstance(), false);
                    break;
                case R.id.nav_history:
                    replaceFragment(this, CommonOrderHistoryFragment.newInstance(), true);
                    break;
                // Logout leaves the current fragment unchanged and only opens the confirmation
                // dialog.
                case R.id.nav_logout:
                    showLogoutDialog();
                    break;
            }

        // This runs for every item, including ids that no case matches, and returning true marks
        // the item as selected in the NavigationView.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);

        return true;
    }

    public void showLogoutDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Logout");
        builder.setMessage("Are you sure you want to log out?");
        // Being cancelable lets Back dismiss the dialog the same way Cancel does.
        builder.setCancelable(true);
        builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // Stored user data is cleared before the login screen starts, and this activity
                // finishes afterwards, so Back from login cannot return here.
                AppUtils.clearUserData(DoctorDashboardActivity.this);

                Intent intent = new Intent(DoctorDashboardActivity.this, LoginSignUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                dialog.cancel();
                DoctorDashboardActivity.this.finish();
            }
        });
        // Cancel only dismisses the dialog and touches no stored data.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // When isDrawerOpen(START) is true, only closeDrawer(START) runs and super.onBackPressed is
        // skipped.
        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
        }
        else
        {
            // Leaving from the dashboard clears the back stack first
            if (getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof DoctorDashboardFragment)
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                for(int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
                {
                    fragmentManager.popBackStack();
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up drawer, toolbar and the
        // other bound fields in it, and the typeface pass then walks the whole content view.
        setContentView(R.layout.doctor_dashboard_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        appInstance = ApiClient.getInstance();
        userId = PrefsHelper.getUserInfo(this).getUserId();

        // The toggle links the drawer to the toolbar's navigation button, and syncState sets its
        // indicator to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Dashboard starts without a back-stack entry, like the nav_dashboard item, on every onCreate,
        // recreation included.
        replaceFragment(this, DoctorDashboardFragment.newInstance(), false);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent() calls, such as the one in onStart,
        // read the newest intent instead of the one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

        try
        {
            EventBus.getDefault().isRegistered(this);

            // The session starts on every onStart with the current intent's data URI and this
            // activity, and its result arrives later through the listener.
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener()
            {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error)
                {
                    // Both outcomes are only logged, and nothing else in this class reads the
                    // referring parameters.
                    if (error == null)
                    {
                        Log.i("BRANCH SDK", referringParams.toString());
                    } else
                        {
                        Log.i("BRANCH SDK", error.getMessage());
                    }
                }
            }, this.getIntent().getData(), this);

        } catch (Exception e)
        {
            // Any exception from the block above is printed and swallowed, so onStart still
            // completes.
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

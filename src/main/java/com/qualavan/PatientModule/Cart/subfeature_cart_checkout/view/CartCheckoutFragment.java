package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.service.CheckoutActions;
import com.qualavan.PatientModule.Cart.subfeature_patient_info.view.PatientInfoFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.R;
import com.qualavan.TermsAndConditionsActivity;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.detail.PatientDetailResult;
import com.qualavan.api.patient.detail.StatusMessage;
import com.qualavan.api.patient.profile.ProfileFailure;
import com.qualavan.api.patient.profile.ProfileSuccess;
import com.qualavan.api.patient.roster.RosterFailure;
import com.qualavan.api.patient.roster.RosterSuccess;
import com.qualavan.resetpassword.ResetPasswordResult;
import com.qualavan.resetpassword.ResetPasswordSuccess;
import com.qualavan.toggleflag.ToggleFlagResult;
import com.qualavan.toggleflag.ToggleFlagSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checkout screen of the cart. It lets the user enter a promo code and a nurse code,
 * applies referral credits and shows the order total.
 */
public class CartCheckoutFragment extends BaseFragmentActivity {

    /**
     * Creates a new checkout fragment
     * @return a new checkout fragment with empty arguments
     */
    public static CartCheckoutFragment newInstance() {
        CartCheckoutFragment fragment = new CartCheckoutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lltCheckoutMain)
    LinearLayout lltCheckoutMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnContinuePayment)
    Button btnContinuePayment;
    @BindView(R.id.chkTermsAndConditions)
    CheckBox chkTermsAndConditions;
    @BindView(R.id.txtTermsAndConditions)
    TextView txtTermsAndConditions;
    @BindView(R.id.edtPromoCode)
    EditText edtPromoCode;
    @BindView(R.id.edtNurseCode)
    EditText edtNurseCode;
    @BindView(R.id.txtTotalButton)
    TextView txtTotalButton;
    @BindView(R.id.txtOrderError)
    TextView txtOrderError;

    ProgressDialog progressDialog;
    org.greenrobot.eventbus.EventBus eventBus;
    CheckoutActions checkoutActions = new CheckoutActions();
    String token;
    ApiClient session;
    OrderRequest cartModel = new OrderRequest();
    List<CartPackage> cartItems = new ArrayList<>();
    CartPackageAdapter adapter;
    float total = 0;
    int credits = -1;
    boolean promoEmpty = true;

    /**
     * Fetch the checkout items
     */
    private void fetchCheckout() {
        // The progress dialog is shown only when a request is sent. Without a network it is hidden
        // and a message is shown instead.
        try {
            if (isNetworkAvailable()) {
                showProgress();
                checkoutActions.loadCart(session, token);
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            // Failures are only logged, so the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Builds the view, loads the cart and wires up the user interactions
     * @param inflater inflates the view
     * @param container the view container
     * @param savedInstanceState saved state of the view
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_checkout, container, false);
        ButterKnife.bind(this, view);
        //Set Fonts
        TypefaceManager typefaceManager = TypefaceManager.createBold(getActivity());
        typefaceManager.applyToTextViews((ViewGroup) view);
        edtPromoCode.setTypeface(TypefaceManager.createRegular(getContext()).typeface);
        edtNurseCode.setTypeface(TypefaceManager.createRegular(getContext()).typeface);

        //setup recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CartPackageAdapter(this, getActivity(), cartItems);
        recyclerView.setAdapter(adapter);

        // Registered before the first request, whose reply could otherwise come before onStart.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        //fetch cart
        if (isNetworkAvailable()) {
            // Without a network this shows the error, and fetchCheckout below checks the network
            // again on its own.
            checkoutActions.checkEligibility(session, token);
        } else showMessage(getResources().getString(R.string.network_error));

        fetchCheckout();
        btnContinuePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart makes the button do nothing and show no message.
                if (cartItems.size() > 0) {
                    if (chkTermsAndConditions.isChecked()) {
                        // Text in the promo field blocks continuing until the server has
                        // accepted it as a promo code.
                        if (promoEmpty) {
                            cartModel.setCartPackages(cartItems);
                            // This is the plain sum of the items. The discounted value is stored
                            // separately by updateTotal.
                            cartModel.setTotal(String.valueOf(total));
                            cartModel.setNurseCode(edtNurseCode.getText().toString().trim());
                            DashboardActivity.switchFragment(getActivity(), PatientInfoFragment.newInstance(cartModel), true);
                        } else {
                            showMessage("Please enter a valid promo code.");
                        }
                    } else showMessage("Please accept terms and conditions.");
                }
            }
        });

        txtTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
                startActivity(intent);
            }
        });

        edtPromoCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the field removes the icon drawable and marks the promo as empty again.
                if (s.length() == 0) {
                    promoEmpty = true;
                    edtPromoCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cartModel.setPromoDiscount("0.0");
                    updateTotal();
                } else promoEmpty = false;
                // Every edit at length 5 or more sends a request. Typing "SAVE10" sends one for
                // "SAVE1" and another for "SAVE10".
                if (s.length() >= 5) {
                    checkoutActions.applyPromoCode(session, token, s.toString());
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    /**
     * Sets up the session and loads the referral credits of the patient
     * @param savedInstanceState saved state of the fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // token and session must be set here, before onCreateView sends its first requests.
        token = PrefsHelper.getUserInfo(getContext()).getToken();
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
        final io.branch.referral.Branch branch = io.branch.referral.Branch.getInstance(getActivity().getApplicationContext());
        io.branch.referral.Branch.getInstance(getContext()).loadRewards(new io.branch.referral.Branch.BranchReferralStateChangedListener() {

            @Override
            public void onStateChanged(boolean referredByBranchLink, io.branch.referral.BranchError error) {
                // credits starts at -1 and changes only when this callback runs.
                credits = branch.getCredits();
                Log.d("BRANCH_CREDITS", " credits " + credits);
                cartModel.setCredits(String.valueOf(credits));
                // A total of zero or less leaves the total alone and shows no dialog.
                if (credits > 0) {
                    updateTotal();
                    showCreditsDialog();
                }
            }
        });
    }

    /**
     * Remove the given item from the cart
     * @param cartId identifier of the cart item
     */
    public void removeItem(String cartId) {
        showProgress();
        checkoutActions.removePackage(session, cartId);
    }

    public void openPackageEdit(String cartId) {
        DashboardActivity.switchFragment(getActivity(), PackageEditFragment.newInstance(cartId), true);
    }

    /**
     * Add or remove an add-on of a cart package
     * @param cartId identifier of the cart item
     * @param addonId identifier of the add-on
     * @param isChecked true to add the add-on, false to remove it
     */
    public void updateAddon(String cartId, String addonId, boolean isChecked) {
        checkoutActions.updateAddon(session, cartId, addonId, isChecked);
    }

    /**
     * Sums the cart items, subtracts the largest discount and shows the total
     */
    public void updateTotal() {
        // This can run from the credits callback before or after the view exists. Errors are only
        // logged.
        try {
            total = 0;
            for (int i = 0; i < cartItems.size(); i++) {
                total = total + cartItems.get(i).getTotalPrice();
            }
            cartModel.setCartPackages(cartItems);
            cartModel.setTotal(String.valueOf(total));
            String discountValue = "0";
            try {
                // Only the largest discount is applied, never the sum. With items 40 + 60 and
                // promo 10, credits 25 and nurse 5, the discount is 25 and the total shows
                // "TOTAL:$75.00".
                discountValue = String.valueOf(Math.max(Math.max(Float.parseFloat(cartModel.getPromoDiscount(true)),
                        Float.parseFloat(cartModel.getCredits())), Float.parseFloat(cartModel.getNurseDiscount())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Never below zero: a subtotal of 20 with 25 in credits gives "0.0".
            String totalValue = String.valueOf(Math.max(0, Float.parseFloat(cartModel.getTotal()) - Float.parseFloat(discountValue)));
            cartModel.setFinalTotal(totalValue);
            cartModel.setSubtotal(String.valueOf(total));
            // The text view may not be bound yet when the credits callback calls this.
            if (txtTotalButton != null)
                txtTotalButton.setText("TOTAL:$" + String.format(Locale.US, "%.2f", Float.parseFloat(totalValue)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The eligibility check: while an order of the patient is still open, the reason shows above
     * the button and Continue is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEligibility(RosterSuccess event) {
        boolean eligible = event.getRoster().getStatus();
        txtOrderError.setText(eligible ? "" : event.getRoster().getMessage());
        btnContinuePayment.setEnabled(eligible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEligibilityFailed(RosterFailure event) {
        showMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartLoaded(PatientDetailResult event) {
        hideProgress();
        cartItems.clear();
        cartItems.addAll(event.getData().getPackages());
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Also the reply once the last package is removed ("Your cart is empty."), so the list is
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFailed(StatusMessage event) {
        hideProgress();
        cartItems.clear();
        adapter.notifyDataSetChanged();
        updateTotal();
        showMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageRemoved(ProfileSuccess event) {
        fetchCheckout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageRemoveFailed(ProfileFailure event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * An add-on was removed: the cart is fetched again for the new prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonRemoved(ToggleFlagSuccess event) {
        fetchCheckout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonRemoveFailed(ToggleFlagResult event) {
        showMessage(event.getMessage());
    }

    /**
     * A valid promo code: its discount counts in the total and Continue is no longer blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromoCodeValid(ResetPasswordSuccess event) {
        promoEmpty = true;
        cartModel.setPromoDiscount(event.getData().getDiscount());
        updateTotal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromoCodeInvalid(ResetPasswordResult event) {
        showMessage(event.getMessage());
    }

    /**
     * Shows the referral credits the patient received
     */
    public void showCreditsDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext()).create();
        dialog.setTitle("Congrats!");
        dialog.setMessage("You got $" + credits + " credits in Harbor Wellness.");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Displays an indefinite progress dialog
     */
    public void showProgress() {
        // A single dialog is reused across calls, and it is created only on first use.
        if (progressDialog == null) progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Because the dialog is cancelable, the user can dismiss it while a request is still
        // running.
        progressDialog.setCancelable(true);
    }

    /**
     * Hides the currently active progress dialog
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * snackbar message display
     * @param str - message to be printed
     */
    public void showMessage(String str) {
        try {
            // The keyboard is hidden before the snackbar appears, so the message is not covered.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // All errors are swallowed. For example, if lltCheckoutMain is not bound, no message
            // appears.
            Snackbar.make(lltCheckoutMain, str, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers with the event bus if not registered yet
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            // The check avoids registering the same object twice. Errors here are only logged.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from the event bus
     */
    @Override
    public void onStop() {
        // This unregisters before super.onStop() runs.
        eventBus.unregister(this);
        super.onStop();
    }
}

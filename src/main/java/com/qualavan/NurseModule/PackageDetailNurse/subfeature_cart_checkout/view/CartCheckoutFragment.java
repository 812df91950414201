/*
 * Checkout screen for the current cart. It loads the cart's packages into a list, keeps a running
 * total, checks a promo code as it is typed, and on Continue builds an Order and opens the patient
 * info screen. Requests go out through CartCheckoutService. Replies arrive as bus events, which
 * are registered in onStart and unregistered in onStop. Each handler updates cartItems, discount
 * or promoCodeValid and then recomputes the total. Other code, such as the list adapter that
 * receives this fragment, drives removals and edits through removePackage, removeAddon and
 * openPackageEdit.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.service.CartCheckoutService;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.view.PatientInfoFragment;
import com.qualavan.NurseModule.api.cart.CartPackageItem;
import com.qualavan.NurseModule.model.order.Order;
import com.qualavan.R;
import com.qualavan.TermsAndConditionsActivity;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartCheckoutFragment extends BaseFragmentActivity {

    /**
     * The service used for the checkout calls.
     */
    CartCheckoutService cartService = new CartCheckoutService();
    /**
     * Filled only on Continue with the products, the discounted subtotal and the nurse code.
     */
    Order checkoutRequest = new Order();
    /**
     * Replaced on each successful load and handed to a new adapter. A failure clears this same
     * list in place, so that adapter sees it empty.
     */
    List<CartPackageItem> cartItems = new ArrayList<>();

    /**
     * The valid promo code's discount, taken off the cart's sum; total is what is left, written as
     * the subtotal on Continue.
     */
    float discount = 0.0f;
    /**
     * For example, a sum of 40.00 with a 5 discount gives 35.00.
     */
    float total = 0.0f;
    int quantity = 0;
    /**
     * Starts true so that Continue works when no promo code was typed.
     */
    boolean promoCodeValid = true;

    ProgressDialog progressDialog;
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
    @BindView(R.id.lltCheckoutMain)
    LinearLayout lltCheckoutMain;
    @BindView(R.id.lltDiscountCoupon)
    LinearLayout lltDiscountCoupon;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    String userId;
    @BindView(R.id.txtOrderError)
    TextView txtOrderError;

    /**
     * The Session used to make calls to the API.
     */
    ApiClient session;
    /**
     * The event bus this fragment registers with.
     */
    EventBus eventBus;

    /**
     * Stays "-1" when no arguments or no OrderId key were supplied.
     */
    String orderId = "-1";

    /**
     * Stores the id under the "OrderId" key that onCreate reads back.
     */
    public static CartCheckoutFragment newInstance(String orderId) {
        CartCheckoutFragment fragment = new CartCheckoutFragment();
        Bundle args = new Bundle();
        args.putString("OrderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_checkout, container, false);
        // Must run first, since every bound field below is null until then.
        ButterKnife.bind(this, view);
        //Change typeface
        TypefaceManager.createBold(getActivity()).applyToTextViews((ViewGroup) view);
        // Set after the bold pass, so these two fields end up with the regular typeface whatever
        // that pass did to them.
        edtPromoCode.setTypeface(TypefaceManager.createRegular(getContext()).typeface);
        edtNurseCode.setTypeface(TypefaceManager.createRegular(getContext()).typeface);
        // The discount row starts hidden, and none of the shown code makes it visible again.
        lltDiscountCoupon.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Depends on session and userId, which onCreate has set by the time the view is created.
        fetchCartDetails();
        btnContinuePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //In case even at the time of payment user has not agreed to Terms, then ask them to do so
                if (!chkTermsAndConditions.isChecked()) {
                    showMessage("Please accept terms and conditions.");
                } else if (promoCodeValid) {
                    // Reached only when terms are checked and promoCodeValid is true: the promo field
                    // is empty or the backend accepted its code.
                    checkoutRequest.setProducts(cartItems);
                    // Uses the already discounted total, formatted with two decimals and a US
                    // locale so the separator is always a dot, e.g. 35.5 becomes "35.50".
                    checkoutRequest.setSubtotal(String.format(Locale.US, "%.2f", total));
                    // The trimmed nurse code text is stored as the payment method.
                    checkoutRequest.setPaymentMethod(edtNurseCode.getText().toString().trim());
                    Log.e("TAG", "btnContinuePayment ORDER_ID " + orderId);
                    // Passes this fragment's own orderId from its arguments, whereas the cart
                    // calls use NurseDashboardActivity.orderId.
                    NurseDashboardActivity.showFragment(getActivity(), PatientInfoFragment.newInstance(checkoutRequest, orderId), true);
                } else {
                    showMessage("Please enter a valid promo code.");
                }
            }
        });

        txtTermsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), TermsAndConditionsActivity.class);
                startActivity(i);
            }
        });

        edtPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text blocks Continue until the backend accepts it. Emptying the
                // field unblocks it, drops the discount and removes the field's drawables.
                if (editable.length() == 0) {
                    promoCodeValid = true;
                    discount = 0.0f;
                    updateTotal();
                    edtPromoCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    promoCodeValid = false;
                }
                // Each change at length 5 or more sends its own check. Typing "ABCDEFG" sends
                // three requests, and the last reply handled decides the state. Texts of 1 to 4
                // characters send nothing and block Continue. Shortening the text to that range
                // keeps any earlier discount in the total.
                if (editable.length() >= 5) {
                    cartService.applyPromoCode(session, userId, editable.toString());
                }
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id comes from stored preferences and is sent with every cart call.
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();

        if (getArguments() != null) {
            orderId = getArguments().getString("OrderId", "-1");
            Log.e("TAG", "CartCheckoutFragment ORDER_ID " + orderId);
        }

        // Both are needed before the first fetch or promo check.
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    /**
     * isNew is not used. Unlike removePackage, no progress dialog is shown, which is why the
     * failure handler only shows a message.
     */
    public void removeAddon(String cartId, String addonIds, boolean isNew) {
        cartService.updateAddons(session, cartId, addonIds, NurseDashboardActivity.orderId, userId);
    }

    public void showProgress() {
        //Show the progbar
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }

        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Cancelable, so the user can dismiss it if a reply never comes.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        //Hide the progbar
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void removePackage(String cartId) {
        showProgress();
        cartService.removePackage(session, cartId, NurseDashboardActivity.orderId, userId);
    }

    public void openPackageEdit(String cartId) {
        NurseDashboardActivity.showFragment(getActivity(), PackageEditFragment.newInstance(cartId), true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A registration failure is printed and swallowed, which leaves the fragment without cart
        // or promo events.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When offline, any open dialog is closed, the network error is shown, and the current cart is
     * left as it was.
     */
    private void fetchCartDetails() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                cartService.fetchCart(session, userId, NurseDashboardActivity.orderId);
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        //Show snackbar for messages
        try {
            // The keyboard is hidden first so the snackbar is not covered. Any exception, such as
            // from a detached fragment with no activity, is swallowed.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltCheckoutMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception exp) {
        }
    }

    /**
     * Sums the packages and their add-ons, takes off the promo discount and shows what is left, in
     * dollars and cents.
     */
    public void updateTotal() {
        // Package and add-on prices arrive as strings and are parsed here, so one non-numeric
        // price makes the whole call throw. For example, a 20.00 package with add-ons of 5.50 and
        // 14.50 sums to 40.00, and a 5 discount shows TOTAL: with the dollar sign and 35.00. An
        // empty cart with no discount shows 0.00.
        float sum = 0.0f;
        for (int i = 0; i < cartItems.size(); i++) {
            sum += Float.parseFloat(cartItems.get(i).getPackagePrice());
            for (int j = 0; j < cartItems.get(i).getAddons().size(); j++) {
                sum += Float.parseFloat(cartItems.get(i).getAddons().get(j).getAddonPrice());
            }
        }
        total = sum - discount;
        txtTotalButton.setText("TOTAL:" + getString(R.string.dollar_sign) + String.format(Locale.US, "%.2f", total));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartLoaded(com.qualavan.request.login.SuccessResult result) {
        // This closes the dialog opened by the fetch, including fetches started after a removal.
        hideProgress();
        cartItems = result.getData().getPackages();
        // A new adapter is built on every load, so the adapter always holds the latest list.
        recyclerView.setAdapter(new CartPackageAdapter(this, getContext(), cartItems));
        updateTotal();
    }

    /**
     * An empty cart is refused too: the list is emptied and the message shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFailed(com.qualavan.request.login.FailureResult result) {
        hideProgress();
        // Cleared in place so an existing adapter sees the empty list after the refresh below.
        cartItems.clear();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        updateTotal();
        showMessage(result.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageRemoved(com.qualavan.nurse.contact.ResultData result) {
        // A successful removal refetches the whole cart. The dialog opened in removePackage stays
        // up until that fetch's reply or its offline branch closes it.
        fetchCartDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageNotRemoved(com.qualavan.nurse.contact.ResultMessage result) {
        hideProgress();
        showMessage(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonRemoved(com.qualavan.nurse.note.ResultData result) {
        // Refetches so that the prices of the remaining add-ons feed the total.
        fetchCartDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonNotRemoved(com.qualavan.nurse.note.ResultMessage result) {
        // No progress call here, because removeAddon never opened a dialog.
        showMessage(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromoCodeValid(com.qualavan.resetpassword.ResetPasswordSuccess result) {
        promoCodeValid = true;
        // The discount comes as a string from the reply. Marking the code valid lets Continue
        // through.
        discount = Float.parseFloat(result.getData().getDiscount());
        updateTotal();
        showMessage(result.getData().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromoCodeInvalid(com.qualavan.resetpassword.ResetPasswordResult result) {
        // An invalid code blocks Continue and drops any earlier discount from the total.
        promoCodeValid = false;
        discount = 0.0f;
        updateTotal();
        showMessage(result.getMessage());
    }

    @Override
    public void onStop() {
        // Paired with the registration in onStart, so no events reach the fragment while it is
        // stopped.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the fragment is hosted by NurseDashboardActivity. The call asks that
        // activity to hide its action buttons on this screen.
        NurseDashboardActivity nurseDashboardActivity = (NurseDashboardActivity) getActivity();
        nurseDashboardActivity.updateActionButtons(false, false);
    }
}

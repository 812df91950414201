/*
 * Shows terms text and a signature pad for one order and patient, and uploads the drawn signature
 * when the user agrees. The signed flag, driven by the pad's callbacks, gates the upload, and a
 * network check follows. When both pass, a progress dialog is shown and the bitmap is saved to a
 * file and handed to SignatureUploader. The outcome comes back as EventBus events, UploadResult or
 * StatusMessage, handled on the main thread while the fragment is between onStart and onStop; each
 * handler hides the dialog and shows a snackbar.
 */
package com.qualavan.NurseModule.SignatureModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.SignatureModule.upload.SignatureUploader;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.upload.StatusMessage;
import com.qualavan.api.nurse.upload.UploadResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignatureViewFragment extends BaseFragmentActivity {

    @BindView(R.id.lltSignatureView)
    LinearLayout lltSignatureView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTermsAndConditions)
    TextView txtTermsAndConditions;
    @BindView(R.id.signaturePad)
    SignaturePad signaturePad;
    @BindView(R.id.txtClear)
    TextView txtClear;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    EventBus eventBus;
    SignatureUploader uploader = new SignatureUploader();
    ApiClient session;
    ProgressDialog progressDialog;
    /**
     * False until the pad reports a completed signature; reset when the pad is cleared, including
     * by txtClear.
     */
    boolean signed;
    String patientId;
    String orderId;

    public static SignatureViewFragment newInstance(String orderId, String patientId) {
        SignatureViewFragment fragment = new SignatureViewFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_signature_view, container, false);
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);
        // Set after the regular typeface pass so the button keeps the bold face.
        btnAgree.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        // Lets the terms text scroll inside its TextView.
        txtTermsAndConditions.setMovementMethod(new ScrollingMovementMethod());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // signed follows the pad callbacks: onSigned() sets it, onClear() clears it, and
        // onStartSigning() leaves it unchanged.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });

        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pad fires onClear, which resets signed.
                signaturePad.clear();
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks in order: signature present, then network; only when both pass is the
                // dialog shown and the upload started.
                if(signed) {
                    if(isNetworkAvailable()) {
                        showProgressDialog();
                        // The user id comes from stored user info, and the bitmap is written to a
                        // file before upload is called, since the file is an argument of that
                        // call.
                        uploader.upload(session, PrefsHelper.getUserInfo(getContext()).getUserId(), orderId, patientId,
                                AppUtils.saveBitmapToFile(getContext(), orderId, signaturePad.getSignatureBitmap()));
                    } else {
                        showSnackbar(getString(R.string.network_error));
                    }
                } else {
                    showSnackbar("Please sign the contract first.");
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
        }
        session = ApiClient.getInstance();
        // eventBus is the bus this fragment registers on in onStart and unregisters from in
        // onStop.
        eventBus = ApiClientHolder.getClient();
    }

    /**
     * One dialog is reused across agrees; it is made cancelable, so the user can dismiss it before
     * a result arrives.
     */
    public void showProgressDialog(){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    public void hideProgressDialog(){
        // Dismisses only when the activity is not finishing and the dialog exists and is showing,
        // so it can be called when nothing is open.
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractUploaded(UploadResult result) {
        hideProgressDialog();
        // The snackbar text is the message inside the result's data.
        showSnackbar(result.getData().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractNotUploaded(StatusMessage status) {
        hideProgressDialog();
        // Falls back to the network error string when the status carries no message.
        showSnackbar(status.getMessage() != null ? status.getMessage() : getString(R.string.network_error));
    }

    /**
     * Hides the soft keyboard from the focused view, if any, before showing a short snackbar on
     * the root layout. Any exception, e.g. from getActivity returning null once detached, is
     * swallowed and no message is shown.
     */
    public void showSnackbar(String msg){
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Snackbar.make(lltSignatureView, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) { }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The guard skips eventBus.register(this) when the check already returns true. Exceptions are
            // printed, not rethrown.
            if (!eventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so no result events reach the fragment while it
        // is stopped.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }
}

package com.qualavan.api;

import b.aa;
import b.ab;
import b.ac;
import b.u;
import b.w;
import b.x;

import com.qualavan.DoctorModule.model.DoctorStatusResponse;
import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.NurseModule.model.medical.PatientRecord;
import com.qualavan.NurseModule.model.medical.PatientResponse;
import com.qualavan.NurseModule.model.cart.NursePackagesResponse;
import com.qualavan.NurseModule.model.cart.NurseCartDetailResponse;
import com.qualavan.NurseModule.model.cart.NurseCartPackageDetailResponse;
import com.qualavan.NurseModule.model.dashboard.BasicResponse;
import com.qualavan.NurseModule.model.packages.NursePackageDetailResponse;
import com.qualavan.NurseModule.model.AddonsResponse;
import com.qualavan.NurseModule.model.BookingResponse;
import com.qualavan.NurseModule.model.MessageResponse;
import com.qualavan.NurseModule.model.NurseStatusResponse;
import com.qualavan.NurseModule.model.NurseUpdateInfo;
import com.qualavan.NurseModule.model.PatientAvailabilityRequest;
import com.qualavan.NurseModule.model.PlaceResponse;
import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.NurseModule.model.SessionResponse;
import com.qualavan.NurseModule.model.CheckoutResponse;
import com.qualavan.NurseModule.model.OrderConfirmationResponse;
import com.qualavan.PatientModule.model.ResultStatusResponse;
import com.qualavan.PatientModule.model.packages.ResultResponse;
import com.qualavan.PatientModule.model.packages.AddonPackagesResponse;
import com.qualavan.PatientModule.model.cart.PackagesResponse;
import com.qualavan.PatientModule.model.cart.CartDetailResponse;
import com.qualavan.PatientModule.model.cart.StatusMessage;
import com.qualavan.PatientModule.model.details.ValidationResponse;
import com.qualavan.PatientModule.model.history.DataListResponse;
import com.qualavan.PatientModule.model.history.SimpleResponse;
import com.qualavan.PatientModule.model.lastorder.TrackingResponse;
import com.qualavan.PatientModule.model.patientorder.OrderListRequest;
import com.qualavan.PatientModule.model.profile.PatientProfileResponse;
import com.qualavan.PatientModule.model.profile.ExtendedStatusResponse;
import com.qualavan.PatientModule.model.saveorder.SimpleStatusResponse;
import com.qualavan.PatientModule.model.OtpResponse;
import com.qualavan.PatientModule.model.ProfileResponse;
import com.qualavan.PatientModule.model.SessionHolder;
import com.qualavan.PatientModule.model.ConfigResponse;
import com.qualavan.PatientModule.model.VerifyResponse;
import com.qualavan.PatientModule.model.PasswordResetResponse;
import com.qualavan.PatientModule.model.PatientListResponse;
import com.qualavan.PatientModule.model.ChangePasswordResponse;
import com.qualavan.PatientModule.model.SubmitResponse;
import com.qualavan.PatientModule.model.CheckResponse;
import com.qualavan.PatientModule.model.LoginResponse;
import com.qualavan.PatientModule.model.SignUpResponse;
import com.qualavan.PatientModule.model.RegistrationResponse;
import com.qualavan.PatientModule.model.ToggleResult;
import com.qualavan.PatientModule.model.UserUploadResponse;
import com.qualavan.PatientModule.model.ZipCodeResponse;
import com.qualavan.PatientModule.model.TokenResponse;
import com.qualavan.location.OrderLocationResponse;

import d.b_2;
import d.m;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds two services made from the same ApiService interface, one per base URL, both built on one
 * httpClient setup.
 */
public class ApiClient {
    /**
     * Set lazily by getInstance; the constructor is public too, so other instances can exist, and
     * all of them share the static headers map.
     */
    private static ApiClient instance;

    public m apiRetrofit;
    public m vaultRetrofit;

    private ApiService apiService;
    private ApiService vaultService;

    public ApiClient() {
        TimeZone.getDefault();

        // Initialize Retrofit call
        try {
            // Create an Okhttp client for overriding the Header
            x.a_2 httpClient = new x.a_2();
            // Add logging interceptor
            final b.b.a_2 logging = new b.b.a_2();
            logging.a(b.b.a_2.a_3.BASIC);
            httpClient.a(logging);
            httpClient.b(1 , TimeUnit.MINUTES);
            httpClient.a(1, TimeUnit.MINUTES);

            httpClient.a(new u() {
                @Override
                public ac a(u.a_2 chain) throws IOException {
                    // The map is read here on every request, not at construction, so headers added
                    // through addHeader later still reach both services.
                    aa.a_2 requestBuilder = chain.a().e();
                    // Add the headers
                    if(headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            requestBuilder.b(entry.getKey(), entry.getValue());
                        }
                    }
                    return chain.a(requestBuilder.a());
                }
            });

            apiRetrofit = new m.a_2()
                    .a("https://www.service.example/ivpanel/index.php/api/")
                    .a(d.a.a.a_2.a())
                    .a(httpClient.a())
                    .a();

            // Uses the same httpClient setup as apiRetrofit, so every entry of the shared headers
            // map is also sent to this second host.
            vaultRetrofit = new m.a_2()
                    .a("https://api.truevault.com/v1/")
                    .a(d.a.a.a_2.a())
                    .a(httpClient.a())
                    .a();

            // Both services expose every ApiService method; which getter a caller uses decides the
            // host the path is sent to.
            apiService = apiRetrofit.a(ApiService.class);
            vaultService = vaultRetrofit.a(ApiService.class);
        }
        catch (Exception e) {
            // On failure the exception is only printed: apiService and vaultService stay null, the
            // getters return null, and getInstance keeps this instance.
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call; later calls return that same object even if its
     * construction failed.
     */
    public static ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Static, so it exists before any constructor runs and outlives every instance.
     */
    private static Map<String, String> headers = new HashMap<>();

    /**
     * Affects every ApiClient and every later request on both hosts; putting an existing key
     * replaces its value.
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public ApiService getApiService() {
        return apiService;
    }
    public ApiService getVaultService() {
        return vaultService;
    }

    /**
     * Method names, body types and result types vary per endpoint and need not match the path;
     * several paths are shared by more than one method.
     */
    public interface ApiService {
        /**
         * "Status" is used by three methods here; they differ in annotation and parameter type.
         */
        @d.b.f(a = "Status")
        b_2<OtpResponse> getStatus(@d.b.t(a = "id") int id);

        @d.b.o(a = "AssignAddonToPatient")
        b_2<NurseUpdateInfo> assignAddonToPatient(@d.b.a_2 NurseUpdateInfo update);


        @d.b.f(a = "Addons")
        b_2<AddonsResponse> getAddons();
        @d.b.o(a = "GetOrderLocation/")
        b_2<OrderLocationResponse> getOrderLocation(@d.b.a_2 OrderLocationResponse req);

        @d.b.o(a = "Dashboard")
        b_2<BasicResponse> getDashboard(@d.b.a_2 BasicResponse res);

        @d.b.o(a = "Status")
        b_2<DoctorStatusResponse> updateDoctorStatus(@d.b.a_2 DoctorStatusResponse res);

        @d.b.o(a = "GetPaymentCredentials")
        b_2<ConfigResponse> getPaymentCredentials();

        @d.b.o(a = "GetPatientProfile")
        b_2<PatientProfileResponse> getPatientProfile(@d.b.a_2 PatientProfileResponse res);

        @d.b.o(a = "UpdatePatientProfile")
        b_2<ExtendedStatusResponse> updatePatientProfile(@d.b.a_2 ExtendedStatusResponse res);

        @d.b.o(a = "MakePaymentNew")
        b_2<RegistrationResponse> makePaymentNew(@d.b.a_2 RegistrationResponse res);

        @d.b.o(a = "GetPackageDetail")
        b_2<AddonPackagesResponse> getPackageDetail(@d.b.a_2 AddonPackagesResponse res);

        @d.b.o(a = "TreatmentStatus")
        b_2<BookingResponse.Result> updateTreatmentStatus(@d.b.a_2 BookingResponse res);

        @d.b.o(a = "ForgotPassword")
        b_2<ProfileResponse> forgotPassword(@d.b.a_2 ProfileResponse res);

        @d.b.o(a = "SavePatientIntoOrder")
        b_2<SimpleStatusResponse> savePatientIntoOrder(@d.b.a_2  OrderListRequest res);

        @d.b.o(a = "SelectPackages")
        b_2<PasswordResetResponse> selectPackages(@d.b.a_2 PasswordResetResponse res);

        @d.b.o(a = "Status")
        b_2<NurseStatusResponse> updateNurseStatus(@d.b.a_2 NurseStatusResponse res);

        @d.b.o(a = "NursePatientAvailability")
        b_2<PatientAvailabilityRequest> checkNursePatientAvailability(@d.b.a_2 PatientAvailabilityRequest obj);

        @d.b.o(a = "UpdateNurseLocation")
        b_2<PlaceResponse> updateNurseLocation(@d.b.a_2 PlaceResponse point);

        @d.b.o(a = "NurseGetCartPackages")
        b_2<NursePackagesResponse> getNurseCartPackages(@d.b.a_2 NursePackagesResponse r);

        @d.b.o(a = "NurseGetSpecificCartDetail")
        b_2<NurseCartDetailResponse> getNurseSpecificCartDetail(@d.b.a_2 NurseCartDetailResponse r);

        @d.b.o(a = "NurseGetSpecificCartDetailPackageWise")
        b_2<NurseCartPackageDetailResponse> getNurseSpecificCartDetailPackageWise(@d.b.a_2 NurseCartPackageDetailResponse r);

        @d.b.o(a = "CheckUserRole")
        b_2<ChangePasswordResponse> checkUserRole(@d.b.a_2 ChangePasswordResponse res);

        @d.b.o(a = "GetSubPatientList")
        b_2<PatientListResponse> getSubPatientList(@d.b.a_2 PatientListResponse res);

        @d.b.o(a = "ChangePassword")
        b_2<CheckResponse> changePassword(@d.b.a_2 CheckResponse res);

        @d.b.o(a = "IsEligibleToPlaceOrder")
        b_2<SessionHolder> isEligibleToPlaceOrder(@d.b.a_2 SessionHolder res);

        @d.b.o(a = "Validate_coupon")
        b_2<SubmitResponse> validateCoupon(@d.b.a_2 SubmitResponse res);

        @d.b.o(a = "validate_zipcode")
        b_2<ZipCodeResponse> validateZipcode(@d.b.a_2 ZipCodeResponse res);

        @d.b.o(a = "GetCartPackages")
        b_2<PackagesResponse> getCartPackages(@d.b.a_2 PackagesResponse r);

        @d.b.o(a = "GetSpecificCartDetail")
        b_2<CartDetailResponse> getSpecificCartDetail(@d.b.a_2 CartDetailResponse r);

        @d.b.o(a = "GetSpecificCartDetailPackageWise")
        b_2<StatusMessage> getSpecificCartDetailPackageWise(@d.b.a_2 StatusMessage r);

        @d.b.o(a = "NurseGetPackageDetail")
        b_2<NursePackageDetailResponse> getNursePackageDetail(@d.b.a_2 NursePackageDetailResponse response);


        @d.b.o(a = "CheckEmailExists")
        b_2<LoginResponse> checkEmailExists(@d.b.a_2 LoginResponse obj);

        @d.b.o(a = "NurseCartPayment")
        b_2<SearchResponse> nurseCartPayment(@d.b.a_2 SearchResponse res);

        @d.b.o(a = "AcceptOrder")
        b_2<com.qualavan.NurseModule.model.ApiResponse> acceptOrder(@d.b.a_2 com.qualavan.NurseModule.model.ApiResponse order);

        @d.b.o(a = "NurseCartPlaceOrder")
        b_2<CartResponse> placeNurseCartOrder(@d.b.a_2 CartResponse obj);

        @d.b.o(a = "GetLastOrderDetails")
        b_2<TrackingResponse> getLastOrderDetails(@d.b.a_2 TrackingResponse res);

        @d.b.o(a = "CheckPhoneExists")
        b_2<SignUpResponse> checkPhoneExists(@d.b.a_2 SignUpResponse obj);

        /**
         * Two overloads share the "History" path; Java picks one by the argument's static type,
         * and each declares its own response type.
         */
        @d.b.o(a = "History")
        b_2<DataListResponse> getHistory(@d.b.a_2 DataListResponse obj);
        @d.b.o(a = "History")
        b_2<SimpleResponse> getHistory(@d.b.a_2 SimpleResponse obj);

        @d.b.o(a = "UpdateAddon")
        b_2<ResultResponse> updateAddon(@d.b.a_2 ResultResponse obj);


        @d.b.o(a = "GetPatientDetails")
        b_2<ValidationResponse> getPatientDetails(@d.b.a_2 ValidationResponse obj);

        @d.b.l
        @d.b.o(a = "users")
        b_2<UserUploadResponse> uploadUsers(@d.b.r Map<String, ab> map);

        @d.b.l
        @d.b.o(a = "UploadContract")
        b_2<MessageResponse> uploadContract(@d.b.r Map<String, ab> map, @d.b.q w.b_2 file);

        /**
         * patient_id and order_id are passed as Strings, unlike the int id of getStatus.
         */
        @d.b.f(a = "PatientMedicalInfo")
        b_2<PatientResponse> getPatientMedicalInfo(@d.b.t(a = "patient_id") String pid, @d.b.t(a = "order_id") String orderId);

        @d.b.o(a = "PatientMedicalInfo")
        b_2<ResultStatusResponse> postPatientMedicalInfo(@d.b.a_2 PatientRecord obj);

        @d.b.o(a = "ResentOTP")
        b_2<ToggleResult> resendOtp(@d.b.a_2 ToggleResult obj);

        @d.b.o(a = "RemovePackageFromCart")
        b_2<VerifyResponse> removePackageFromCart(@d.b.a_2 VerifyResponse obj);

        @d.b.o(a = "VerifyOTP")
        b_2<TokenResponse> verifyOtp(@d.b.a_2 TokenResponse obj);

        @d.b.o(a = "NurseUpdatecartAddon")
        b_2<SessionResponse> updateNurseCartAddon(@d.b.a_2 SessionResponse obj);

        @d.b.o(a = "NurseDeleteCartitem")
        b_2<CheckoutResponse> deleteNurseCartItem(@d.b.a_2 CheckoutResponse obj);

        @d.b.o(a = "NurseAddToCart")
        b_2<OrderConfirmationResponse> addNurseToCart(@d.b.a_2 OrderConfirmationResponse obj);
    }
}

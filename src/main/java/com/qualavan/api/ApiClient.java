/*
 * Builds two Retrofit clients on OkHttp, one for the app's backend and one for a second base URL,
 * and exposes the same ApiService interface through each. A static header map is copied onto every
 * outgoing request by an interceptor, so headers added through addHeader reach all later calls
 * from either service, whichever instance added them. ApiService declares each endpoint as a
 * Retrofit call whose relative path is resolved against the client's base URL, with request and
 * response bodies converted to and from JSON by Gson. Callers normally go through getInstance,
 * which builds the client on first use and returns the same object afterwards.
 */
package com.qualavan.api;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.NurseModule.model.patient.PatientResponse;
import com.qualavan.NurseModule.api.status.BasicResponse;
import com.qualavan.NurseModule.model.BookingResponse;
import com.qualavan.NurseModule.model.CodedResponse;
import com.qualavan.NurseModule.model.MessageResponse;
import com.qualavan.NurseModule.model.NurseUpdateInfo;
import com.qualavan.NurseModule.model.PatientAvailabilityRequest;
import com.qualavan.NurseModule.model.PlaceResponse;
import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.NurseModule.model.SessionResponse;
import com.qualavan.NurseModule.model.CheckoutResponse;
import com.qualavan.NurseModule.model.OrderConfirmationResponse;
import com.qualavan.PatientModule.model.ResultStatusResponse;
import com.qualavan.PatientModule.packages.ResultResponse;
import com.qualavan.PatientModule.packages.AddonPackagesResponse;
import com.qualavan.PatientModule.Cart.PackagesResponse;
import com.qualavan.PatientModule.Cart.StatusMessage;
import com.qualavan.PatientModule.validation.ValidationResponse;
import com.qualavan.PatientModule.response.DataListResponse;
import com.qualavan.PatientModule.response.SimpleResponse;
import com.qualavan.PatientModule.tracking.TrackingResponse;
import com.qualavan.PatientModule.model.order.OrderListRequest;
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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Created lazily by getInstance; the public constructor can still build further instances,
     * which all share the static header map.
     */
    private static ApiClient instance;

    public Retrofit apiRetrofit;
    public Retrofit vaultRetrofit;

    private ApiService apiService;
    private ApiService vaultService;

    public ApiClient() {
        TimeZone.getDefault();

        // Initialize Retrofit call
        try {
            // Create an Okhttp client for overriding the Header
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Add logging interceptor
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC level logs only the request line and the response status, size and timing, not
            // headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.addInterceptor(logging);
            // Both the read and the connect timeout are one minute, so a stalled call fails with
            // an IOException after that long instead of waiting indefinitely.
            httpClient.readTimeout(1 , TimeUnit.MINUTES);
            httpClient.connectTimeout(1, TimeUnit.MINUTES);

            // Added after the logging interceptor, so in the interceptor chain logging runs first
            // and passes the request on before these headers are attached.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // The map is read at request time, not when the client is built, so headers
                    // added after construction still apply to requests sent later.
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    // Add the headers
                    if(headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            // header() replaces any existing value with the same name, so a map
                            // entry overrides a header set by the endpoint itself.
                            requestBuilder.header(entry.getKey(), entry.getValue());
                        }
                    }
                    return chain.proceed(requestBuilder.build());
                }
            });

            // The base URL can be overridden through a system property and falls back to the
            // default otherwise; Retrofit rejects a base URL that does not end with a slash, and
            // endpoint paths without a leading slash are appended to it, so "Status" becomes
            // ".../api/Status".
            apiRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("qualavan.api.url", "https://www.service.example/ivpanel/index.php/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            // build() is called a second time here, giving a separate OkHttpClient that carries
            // the same interceptors and timeouts.
            vaultRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("qualavan.vault.url", "https://api.truevault.com/v1/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            apiService = apiRetrofit.create(ApiService.class);
            // The same interface is bound to the second base URL, so every endpoint method is also
            // callable against it, and only the paths that server serves will succeed.
            vaultService = vaultRetrofit.create(ApiService.class);
        }
        catch (Exception e) {
            // If building fails, the exception is only printed and the services stay null, so the
            // getters below return null.
            e.printStackTrace();
        }
    }

    public static ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Static, so it is initialized when the class loads, before any constructor runs, and it is
     * shared by every instance and by both Retrofit clients.
     */
    private static Map<String, String> headers = new HashMap<>();

    public void addHeader(String key, String value) {
        // A later call with the same key replaces the earlier value.
        headers.put(key, value);
    }

    public ApiService getApiService() {
        // Null if construction failed, see the catch block in the constructor.
        return apiService;
    }
    public ApiService getVaultService() {
        return vaultService;
    }

    public interface ApiService {
        /**
         * The "Status" path is used three times: this GET with an id query parameter and two POSTs
         * with different body types for doctor and nurse status.
         */
        @GET("Status")
        Call<OtpResponse> getStatus(@Query("id") int id);

        @POST("AssignAddonToPatient")
        Call<NurseUpdateInfo> assignAddonToPatient(@Body NurseUpdateInfo update);


        @GET("Addons")
        Call<com.qualavan.NurseModule.model.StatusResponse> getAddons();
        @POST("GetOrderLocation/")
        Call<OrderLocationResponse> getOrderLocation(@Body OrderLocationResponse req);
        /**
         * The same path with the order id as the body's name field: the address of an existing
         * order, which the nurse's address screen shows.
         */
        @POST("GetOrderLocation/")
        Call<com.qualavan.model.StatusResponse> getOrderAddress(@Body com.qualavan.model.StatusResponse req);

        @POST("Dashboard")
        Call<BasicResponse> getDashboard(@Body BasicResponse res);

        @POST("Status")
        Call<com.qualavan.DoctorModule.model.StatusResponse> updateDoctorStatus(@Body com.qualavan.DoctorModule.model.StatusResponse res);

        @POST("GetPaymentCredentials")
        Call<ConfigResponse> getPaymentCredentials();

        @POST("GetPatientProfile")
        Call<PatientProfileResponse> getPatientProfile(@Body PatientProfileResponse res);

        @POST("UpdatePatientProfile")
        Call<ExtendedStatusResponse> updatePatientProfile(@Body ExtendedStatusResponse res);

        @POST("MakePaymentNew")
        Call<RegistrationResponse> makePaymentNew(@Body RegistrationResponse res);

        @POST("GetPackageDetail")
        Call<AddonPackagesResponse> getPackageDetail(@Body AddonPackagesResponse res);

        @POST("TreatmentStatus")
        Call<BookingResponse.Result> updateTreatmentStatus(@Body BookingResponse res);

        @POST("ForgotPassword")
        Call<ProfileResponse> forgotPassword(@Body ProfileResponse res);

        @POST("SavePatientIntoOrder")
        Call<SimpleStatusResponse> savePatientIntoOrder(@Body  OrderListRequest res);

        @POST("SelectPackages")
        Call<PasswordResetResponse> selectPackages(@Body PasswordResetResponse res);

        @POST("Status")
        Call<CodedResponse> updateNurseStatus(@Body CodedResponse res);

        @POST("NursePatientAvailability")
        Call<PatientAvailabilityRequest> checkNursePatientAvailability(@Body PatientAvailabilityRequest obj);

        @POST("UpdateNurseLocation")
        Call<PlaceResponse> updateNurseLocation(@Body PlaceResponse point);

        @POST("NurseGetCartPackages")
        Call<com.qualavan.NurseModule.api.cart.PackagesResponse> getNurseCartPackages(@Body com.qualavan.NurseModule.api.cart.PackagesResponse r);

        @POST("NurseGetSpecificCartDetail")
        Call<com.qualavan.NurseModule.api.cart.StatusResponse> getNurseSpecificCartDetail(@Body com.qualavan.NurseModule.api.cart.StatusResponse r);

        @POST("NurseGetSpecificCartDetailPackageWise")
        Call<com.qualavan.NurseModule.api.cart.ResultResponse> getNurseSpecificCartDetailPackageWise(@Body com.qualavan.NurseModule.api.cart.ResultResponse r);

        @POST("CheckUserRole")
        Call<ChangePasswordResponse> checkUserRole(@Body ChangePasswordResponse res);

        @POST("GetSubPatientList")
        Call<PatientListResponse> getSubPatientList(@Body PatientListResponse res);

        @POST("ChangePassword")
        Call<CheckResponse> changePassword(@Body CheckResponse res);

        @POST("IsEligibleToPlaceOrder")
        Call<SessionHolder> isEligibleToPlaceOrder(@Body SessionHolder res);

        @POST("Validate_coupon")
        Call<SubmitResponse> validateCoupon(@Body SubmitResponse res);

        @POST("validate_zipcode")
        Call<ZipCodeResponse> validateZipcode(@Body ZipCodeResponse res);

        @POST("GetCartPackages")
        Call<PackagesResponse> getCartPackages(@Body PackagesResponse r);

        @POST("GetSpecificCartDetail")
        Call<com.qualavan.PatientModule.Cart.StatusResponse> getSpecificCartDetail(@Body com.qualavan.PatientModule.Cart.StatusResponse r);

        @POST("GetSpecificCartDetailPackageWise")
        Call<StatusMessage> getSpecificCartDetailPackageWise(@Body StatusMessage r);

        @POST("NurseGetPackageDetail")
        Call<com.qualavan.NurseModule.api.order.CheckoutResponse> getNursePackageDetail(@Body com.qualavan.NurseModule.api.order.CheckoutResponse response);


        @POST("CheckEmailExists")
        Call<LoginResponse> checkEmailExists(@Body LoginResponse obj);

        @POST("NurseCartPayment")
        Call<SearchResponse> nurseCartPayment(@Body SearchResponse res);

        @POST("AcceptOrder")
        Call<com.qualavan.NurseModule.model.ApiResponse> acceptOrder(@Body com.qualavan.NurseModule.model.ApiResponse order);

        @POST("NurseCartPlaceOrder")
        Call<CartResponse> placeNurseCartOrder(@Body CartResponse obj);

        @POST("GetLastOrderDetails")
        Call<TrackingResponse> getLastOrderDetails(@Body TrackingResponse res);

        @POST("CheckPhoneExists")
        Call<SignUpResponse> checkPhoneExists(@Body SignUpResponse obj);

        @POST("History")
        Call<DataListResponse> getHistory(@Body DataListResponse obj);
        @POST("History")
        Call<SimpleResponse> getHistory(@Body SimpleResponse obj);

        @POST("UpdateAddon")
        Call<ResultResponse> updateAddon(@Body ResultResponse obj);


        @POST("GetPatientDetails")
        Call<ValidationResponse> getPatientDetails(@Body ValidationResponse obj);

        @Multipart
        @POST("users")
        Call<UserUploadResponse> uploadUsers(@PartMap Map<String, RequestBody> map);

        @Multipart
        @POST("UploadContract")
        Call<MessageResponse> uploadContract(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

        @GET("PatientMedicalInfo")
        Call<PatientResponse> getPatientMedicalInfo(@Query("patient_id") String pid, @Query("order_id") String orderId);

        @POST("PatientMedicalInfo")
        Call<ResultStatusResponse> postPatientMedicalInfo(@Body PatientRecord obj);

        @POST("ResentOTP")
        Call<ToggleResult> resendOtp(@Body ToggleResult obj);

        @POST("RemovePackageFromCart")
        Call<VerifyResponse> removePackageFromCart(@Body VerifyResponse obj);

        @POST("VerifyOTP")
        Call<TokenResponse> verifyOtp(@Body TokenResponse obj);

        @POST("NurseUpdatecartAddon")
        Call<SessionResponse> updateNurseCartAddon(@Body SessionResponse obj);

        @POST("NurseDeleteCartitem")
        Call<CheckoutResponse> deleteNurseCartItem(@Body CheckoutResponse obj);

        @POST("NurseAddToCart")
        Call<OrderConfirmationResponse> addNurseToCart(@Body OrderConfirmationResponse obj);
    }
}

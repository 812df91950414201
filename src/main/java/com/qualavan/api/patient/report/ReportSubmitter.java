package com.qualavan.api.patient.report;

import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.PatientModule.model.RegistrationResponse;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class ReportSubmitter {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest makePayment
     * call.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * The msisdn becomes an empty string when it contains no comma, because indexOf gives -1 and
     * the substring ends at 0.
     */
    public void makePayment(final ApiClient apiClient, OrderRequest cart, PatientInfo patient){

        bus = ApiClientHolder.getClient();

        // The cart needs at least one item. Only the first item's order id is sent.
        String orderId = cart.getItems().get(0).getOrderId();
        String firstName = patient.getFirstName();

        String lastName = patient.getLastName();
        String email = patient.getEmail();
        String houseHld = cart.getHouseHold();
        // keeps everything up to and including the first comma
        String msisdn = cart.getMsisdn().substring(0, cart.getMsisdn().indexOf(",") + 1);
        String oemail = cart.getOrderEmail();
        String county = cart.getCounty();
        String reference = cart.getReference();

        // Float.parseFloat throws on null or non-numeric text, so a bad amount stops makePayment before
        // any request is made.
        float drugsTotal = Float.parseFloat(cart.getDrugsTotal(true));

        float patientAmount = Float.parseFloat(cart.getPatientAmount());
        float cash = Float.parseFloat(cart.getCash());

        // Example: drugs 120, patient 100 and cash 150 give amountPaid 120 and topup 150. A total
        // of 200 then leaves a balance of 50.0, sent as "50.0". A topup above the total leaves a
        // balance of 0.0.
        float amountPaid = Math.max(drugsTotal, patientAmount);
        float topupAmount = Math.max(amountPaid, cash);
        float balance = Math.max(0, Float.parseFloat(cart.getTotal()) - topupAmount);

        RegistrationResponse request = new RegistrationResponse(orderId, firstName, lastName, email, houseHld,
                msisdn, oemail, county, reference, String.valueOf(balance), cart.getZipCode(), cart.getCity(), cart.getState(),
                cart.getRequiredDatetime());

        apiClient.getApiService().makePaymentNew(request)
                .enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                        // registration response is retrieved from body if request was successful
                        // otherwise error response is retrieved from error body
                        if (response.isSuccessful()){

                            RegistrationResponse report = response.body();

                            //retrieve primary response from primary body
                            if (report.getStatus()){
                                bus.post(new ReportSuccess(response.isSuccessful(), report));
                            } else {
                                bus.post(new ReportFailure(false, report.getMessage()));
                            }

                            // if request fails retrieve secondary response from error body
                        } else {
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new ReportFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.post(new ReportFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        bus.post(new ReportFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}

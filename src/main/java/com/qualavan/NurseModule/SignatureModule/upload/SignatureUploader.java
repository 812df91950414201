package com.qualavan.NurseModule.SignatureModule.upload;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.upload.NurseUploadCaller;

import java.io.File;

public class SignatureUploader {

    /**
     * Passes the file to NurseUploadCaller under the part name "user_signature", keeping the
     * file's own name, together with the nurse, order and patient ids.
     */
    public void upload(ApiClient client, String nurseId, String orderId, String patientId, File imageFile) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("user_signature", imageFile.getName(), requestFile);
        new NurseUploadCaller().upload(client, nurseId, orderId, patientId, body);
    }
}

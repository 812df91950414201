package com.qualavan.NurseModule.SignatureModule.upload;

import b.ab;
import b.v;
import b.w;

import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.upload.NurseUploadCaller;

import java.io.File;

public class SignatureUploader {

    /**
     * Passes the file to NurseUploadCaller under the part name "user_signature", keeping the
     * file's own name, together with the nurse, order and patient ids.
     */
    public void upload(ApiClient client, String nurseId, String orderId, String patientId, File imageFile) {
        ab requestFile = ab.a(v.a("image/*"), imageFile);
        w.b_2 body = w.b_2.a("user_signature", imageFile.getName(), requestFile);
        new NurseUploadCaller().upload(client, nurseId, orderId, patientId, body);
    }
}

/*
 * Gson target for the validation reply. Alongside what MyResponse carries, it holds a payload with
 * the user and company.
 */
package com.belnera.tempo.modules.signup;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class IDValidationResponse extends MyResponse {

    private SuccessResponse payload;

    public SuccessResponse getPayload() {
        return payload;
    }

    class SuccessResponse {

        Company company;
        User user;

    }
}

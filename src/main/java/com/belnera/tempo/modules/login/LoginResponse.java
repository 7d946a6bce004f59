/*
 * Reply to login, signup and get_my_info: the payload holds the user and their company.
 */
package com.belnera.tempo.modules.login;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class LoginResponse extends MyResponse {

    private LoginPayload payload;

    public LoginPayload getPayload() {
        return payload;
    }

    public static class LoginPayload {

        private User user;

        private Company company;

        public User getUser() {
            return user;
        }

        public Company getCompany() {
            return company;
        }
    }
}
